/*
 * Shows a chatbot landing page with a vertical list of option titles, a horizontal list of item
 * cards, the business name and a cover image, and lets the user replace the cover from the camera
 * or the gallery. Views and list data are created in onCreateView, while the adapters are rebuilt
 * and both lists refilled on each onResume. The take-photo and upload-photo menu items request
 * permissions through one shared PermissionListener, whose grant handler reads isCamera to choose
 * the camera or the gallery intent. onActivityResult then resizes the returned image, shows it and
 * keeps a Base64 JPEG of it in encodedImage. Static helpers save and load bytes in
 * SharedPreferences and open a fixed link.
 */
package com.selvonix.wayaa.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.gun0912.tedpermission.PermissionListener;

import app.data.SectionViewModel;
import app.data.ProfileData;

import adapters.ChatbotItemAdapter;
import adapters.ChatbotExpandableAdapter;

import encoding.Encodings;

public class LandingChatbot  extends Fragment {
    /**
     * Chooses the intent in onPermissionGranted: true starts a camera capture, false a gallery
     * pick. The menu handler sets it.
     */
    public Boolean isCamera = false;

    private SectionViewModel viewModel;

    private ImageView coverImage;
    RecyclerView topRecycler;
    RecyclerView bottomRecycler;
    ArrayList<String> topTitles;
    /**
     * Base64 JPEG of the latest resized cover image, written by BitMapToString; it stays empty
     * until an image result has been handled.
     */
    private String encodedImage = "";
    /**
     * Request codes matched in onActivityResult; the gallery branch in onPermissionGranted passes the
     * literal 2, so it must stay equal to pickRequestCode.
     */
    private int pickRequestCode = 2,cameraRequestCode = 1;
    /**
     * Holds the fragment whose view was created last; getInstance returns null before any
     * onCreateView has run.
     */
    private static LandingChatbot instance;
    ChatbotExpandableAdapter topAdapter;
    ChatbotItemAdapter bottomAdapter;
    ArrayList<ProfileData> topItems;
    ArrayList<ProfileData> bottomItems;
    ArrayList<Integer> bottomImages;



    TextView businessName;
    Context context;
    SelvonixApp app;
    ArrayList<String> bottomTitles;
    String storedValue;
    PermissionListener permissionCallback;
    String pendingImage =null;
    AVLoadingIndicatorView progressBar;
    MaterialToolbar toolbar;
    MaterialButton shareButton;


    /**
     * Rebuilds topItems with one entry per title in topTitles, setting only the option title. It
     * must run after setUpRecyclers, because it notifies topAdapter.
     */
    private void populateTopList(){
        topItems.clear();
        for(Integer i = 0; i < topTitles.size(); i++) {
            ProfileData data = new ProfileData();
            data.setOptionTitle(topTitles.get(i));
            topItems.add(data);

        }
        topAdapter.notifyDataSetChanged();
    }



    private void populateBottomList(){
        bottomItems.clear();
        // Reads exactly four entries, so bottomTitles and bottomImages must each hold at least
        // four. With the four added in onCreateView, each card gets the title and image at the
        // same index.
        for(Integer i = 0; i < 4; i++) {
            ProfileData data = new ProfileData();
            data.setItemName(bottomTitles.get(i));
            data.setItemImage(bottomImages.get(i));

            bottomItems.add(data);
        }
        bottomAdapter.notifyDataSetChanged();
    }


    private  void setUpRecyclers(){
        topRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The top list scrolls vertically and the bottom list horizontally.
        bottomRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The adapters are created over topItems and bottomItems and also receive this fragment;
        // the populate methods fill those lists afterwards and notify.
        topAdapter = new ChatbotExpandableAdapter(topItems,context,
               this, app);
        bottomAdapter = new ChatbotItemAdapter(bottomItems,context, this);
        bottomRecycler.setAdapter(bottomAdapter);
        topRecycler.setAdapter(topAdapter);

    }



    /**
     * Returns null when nothing is stored under imagestring. Otherwise it encodes the stored
     * string back to bytes with Encodings.DEFAULT, the charset setBytes used.
     */
    public static byte[] getBytes(Context context){
        SharedPreferences sharedPreferences=context.getSharedPreferences("imagebytecover", Context.MODE_PRIVATE);
        String sharedInitialValue=sharedPreferences.getString("imagestring",null);
        byte[] storedLivery = null;
        if (sharedInitialValue!=null){
            storedLivery =  sharedInitialValue.getBytes(Encodings.DEFAULT);
        }
        return storedLivery;
    }



    public static  LandingChatbot getInstance(){
        return  instance;
    }

    /**
     * Compresses to JPEG at quality 30, then encodes with the Base64 DEFAULT flag, which inserts
     * line breaks. The string is both kept in encodedImage and returned, and the callers in this
     * class use only the field.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        byte[] b = baos.toByteArray();
        encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }



    public Boolean getIsCamera() {

        return  isCamera;
    }


    public RecyclerView getRecycler(){
        return topRecycler;
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio, enlarging small images
     * too. With maxSize 600, 1200x800 gives ratio 1.5 and becomes 600x400. 800x1200 gives ratio
     * about 0.667, so height is 600 and width is (int)(600*0.667)=400. A square takes the else
     * branch and becomes 600x600.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }


    public void hideProgressBar(){
        progressBar.hide();
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent del) {
        super.onActivityResult(requestCode, resultCode, del);
        // Cancelled or failed results are ignored, leaving the cover and encodedImage unchanged.
        if(resultCode == Activity.RESULT_OK){
            Bitmap bitmap;
            if(requestCode == cameraRequestCode){
                // Because no output URI is given, the capture intent returns a small bitmap in the
                // data extra.
                Bundle bundle = del.getExtras();
                final Bitmap bmp = (Bitmap) bundle.get("data");
                // The cover shows the bitmap as returned, while only the resized copy with its
                // longer side at 600 is encoded.
                coverImage.setImageBitmap(bmp);
                bitmap = getResizedBitmap(bmp, 600);
                BitMapToString(bitmap);

            }else if(requestCode == pickRequestCode){
                Uri selectedImage = del.getData();
                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column, then decodes that file directly.
                String[] filepath = {MediaStore.Images.Media.DATA};
                Cursor c = context.getContentResolver().query(selectedImage, filepath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filepath[0]);
                String picturepath = c.getString(columnIndex);
                c.close();
                 bitmap = (BitmapFactory.decodeFile(picturepath));
                 // If the file cannot be decoded, the cover and encodedImage stay as they were.
                 if (bitmap == null) {
                     return;
                 }
                 Bitmap realBitMap =  getResizedBitmap(bitmap,600);
                 coverImage.setImageBitmap(realBitMap);
                BitMapToString(realBitMap );



            }

              }
        }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so this field is already set when onCreate reads the
        // application from it.
        this.context =context;
    }
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (SelvonixApp) context.getApplicationContext();
        viewModel = new ViewModelProvider(this).get(SectionViewModel.class);
        // The section defaults to 3 when there are no arguments. If arguments exist but lack
        // section_number, getInt gives 0.
        int index = 3;
        if (getArguments() != null) {
            index = getArguments().getInt("section_number");
        }
        viewModel.setSection(index);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuInflater menuInflater = inflater;
        menuInflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Publishes this fragment for getInstance before its views exist; the view fields are
        // assigned below.
        instance = this;
        View root = inflater.inflate(R.layout.chatbotlanding, null, false);
        businessName = root.findViewById(R.id.businessname);

        topRecycler = root.findViewById(R.id.jankalist);
        bottomRecycler  = root.findViewById(R.id.jankabottomlist);
        toolbar = root.findViewById(R.id.toolbar);
        coverImage = root.findViewById(R.id.coverimage);
        progressBar = root.findViewById(R.id.progressBar);

        shareButton = root.findViewById(R.id.sharednumberbutton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openWhatsAppConversationUsingUri(context);
            }
        });

        // Holds four copies of one drawable, one per bottom card.
        bottomImages = new ArrayList<>();
        bottomImages.add(R.drawable.janjaitemrecyclerbottom);
        bottomImages.add(R.drawable.janjaitemrecyclerbottom);
        bottomImages.add(R.drawable.janjaitemrecyclerbottom);
        bottomImages.add(R.drawable.janjaitemrecyclerbottom);


        // Required for onCreateOptionsMenu to be called so the menu items appear.
        setHasOptionsMenu(true);
        topItems = new ArrayList<ProfileData>();
        bottomItems = new ArrayList<ProfileData>();

        topTitles = new ArrayList<String>();
        topTitles.add("View products");
        topTitles.add("Order Jollof Rice ");
        topTitles.add("Buy  Shaki");
        topTitles.add("Follow Deliveries");
        bottomTitles = new ArrayList<String>();
        bottomTitles.add("Sandwich");
        bottomTitles.add("Jollof Rice ");
        bottomTitles.add("Shaki");
        bottomTitles.add("Pork Belly");

        storedValue = app.getStoredValue();
        businessName.setText(app.getBusinessName());

        // One listener serves both photo menu items; the grant handler decides by isCamera.
        permissionCallback = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent galleryIntent;
               if(getIsCamera()){
                  galleryIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                   startActivityForResult(galleryIntent, cameraRequestCode);
               }else{
                   galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                   startActivityForResult(galleryIntent, 2);
               }


            }

            @Override
            public void onPermissionDenied(List<String> list) {
                // Lists the denied permission names in a short toast.
                Toast.makeText(context, "Permission Denied\n" + list.toString(),Toast.LENGTH_SHORT).show();
            }
        };



        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returns true for handled items; other ids go to the superclass.
        switch (item.getItemId()){
            case R.id.settings:
                startActivity(new Intent(context, SettingsActivity.class));
                break;
            case R.id.takephoto:
                // The request is started before setIsCameras runs. This works only if onPermissionGranted is
                // not called synchronously during request; otherwise it would see the old flag.
                com.gun0912.tedpermission.normal.TedPermission.create().setPermissionListener(permissionCallback)
                        .setDeniedMessage("If you reject permission,you cannot Upload your cover photos\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .check();
                setIsCameras(true);

                break;

            case R.id.uploadphoto:
                com.gun0912.tedpermission.normal.TedPermission.create().setPermissionListener(permissionCallback)
                        .setDeniedMessage("If you reject permission,you cannot Upload your cover photos\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions( Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .check();

                // Clears the flag so the grant handler opens the gallery picker.
                setIsCameras(false);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
            return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adapters are recreated and both lists refilled on every resume. setUpRecyclers must come
        // first because the populate methods notify the new adapters.
        setUpRecyclers();
        populateTopList();
        populateBottomList();


    }

    /**
     * Returns false for a null context or for a destroyed or finishing Activity. Any other
     * context, including one that is not an Activity, returns true.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }


    public void recyclerScrollTo(Integer id){
        // Animates the top list to adapter position id.
        topRecycler.smoothScrollToPosition(id);

    }


    /**
     * Stores sectionNumber under section_number, which onCreate reads to set the view model
     * section.
     */
    public static LandingChatbot newInstance(int sectionNumber) {

        LandingChatbot fragment = new LandingChatbot();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Only updates the view, so encodedImage keeps its earlier value.
     */
    public void setBitMap(Bitmap bitmap) {
        coverImage.setImageBitmap(bitmap);
    }

    /**
     * Does the same as setBitMap.
     */
    public void setBitMapInterface(Bitmap bitmap){
        coverImage.setImageBitmap(bitmap);

    }


    public void setIsCameras(Boolean num) {
        this.isCamera = num;
    }

    public void showCustomerProfile(String value1,String value2, String value3){

    }

    public void showProgressBar(){
        progressBar.show();
    }

    /**
     * Builds an https link from a fixed number and a preset text query and opens it with
     * ACTION_VIEW. The share button passes the fragment's attached context.
     */
    public static void openWhatsAppConversationUsingUri(Context context) {

        Uri uri = Uri.parse("https://wa.me/" + "15550100199" + "?text=" + "join YOUR_SANDBOX_KEYWORD");

        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(sendIntent);
    }


    /**
     * Stores the bytes as a string in Encodings.DEFAULT; getBytes gives back the same bytes
     * only if that charset maps every byte sequence one to one. commit writes synchronously.
     */
    public static void setBytes(Context context, byte[] array){
        SharedPreferences.Editor editor=context.getSharedPreferences("imagebytecover", Context.MODE_PRIVATE).edit();
        editor.putString("imagestring", new String(array,Encodings.DEFAULT));
        editor.commit();
    }



}
