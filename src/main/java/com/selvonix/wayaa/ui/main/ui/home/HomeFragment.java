/*
 * Drives the home screen. When the view is created, it reads the setup, template and currency
 * values from the SelvonixApp application object. It may open the chatbot setup screen or the
 * template sheet, and it wires card and button clicks to other screens and bottom sheets. On every
 * resume it rebuilds both recyclers and sends three Volley POST requests with Basic
 * authentication: one for the menu tree, one for favourite products and one for product names.
 * Each response fills parallel string lists held in fields, which are then turned into ProfileData
 * items for MenuAdapter and HomeProductAdapter. The context from onAttach and the app from
 * onCreate must exist before onCreateView, the intents and the requests use them.
 */
package com.selvonix.wayaa.ui.main.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.ChatbotStartScreen;
import com.selvonix.wayaa.ui.main.ChatbotTemplateSetup;
import com.selvonix.wayaa.ui.main.EditMenuSetup;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.uploadmenuJanja;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.ui.main.wwAutomaton;
import com.selvonix.wayaa.wwFaqActivity;
import com.selvonix.wayaa.wwProductActivity;

import app.data.PermissionPrefs;
import com.gun0912.tedpermission.PermissionListener;
import app.data.ProfileData;
import app.ui.binding.HomeFragmentBinding;

import adapters.HomeProductAdapter;
import adapters.MenuAdapter;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import viewmodels.HomeViewModel;

public class HomeFragment extends Fragment  {

    //Binding:
    private HomeFragmentBinding binding;

    //Progress layout items:
    AVLoadingIndicatorView progressIndicator;
    private HomeViewModel viewModel;
    //Text Views:
    TextView editFavoritesText;

    //Picture and selection variables:
    public Boolean isCamera = Boolean.FALSE;// checking from where the request was raised
    private String placeholder="";

    //Preview layout and cards:
    LinearLayout previewLayout;
    MaterialCardView whatsappCard;

    //Automate views and buttons:
    MaterialCardView automateCard;
    MaterialButton addProductButton;
    MaterialButton automateButton;
    //Menu Edit Btn:
    MaterialButton menuEditButton;
    private ViewPager viewPager;

    //Recycler Views and Arrays:
    RecyclerView menuRecycler;
    RecyclerView bottomRecycler;
    /**
     * The six menu lists are parallel: index i in each describes the same top-level menu.
     * refreshMenuItems and loadMenus read all six at the same index, so every add must go to all
     * six.
     */
    ArrayList<String> menuNames;
    ArrayList<String> menuGroups;
    ArrayList<String> menuIds;
    ArrayList<String> menuActionTypes;
    ArrayList<String> menuActionIds;
    ArrayList<String> menuLevels;
    /**
     * productNames, productPrices and productImages are parallel, one entry per favourite tile.
     * refreshProductItems also reads productIcons at the same index.
     */
    ArrayList<String> productNames;
    ArrayList<String> productPrices;
    ArrayList<String> productImages;
    /**
     * Filled by loadProductNames with the item_name of each entry in a successful product names
     * response.
     */
    ArrayList<String> productNameList; //list used to save product names
    MenuAdapter menuAdapter;
    HomeProductAdapter productAdapter;
    ArrayList<ProfileData> menuItems;
    ArrayList<ProfileData> productItems;
    JSONArray productNamesArray;//save array of product names
    /**
     * Drawable resource ids for the product tiles. onCreateView seeds two fixed entries, and
     * loadFavoriteProducts trims back to those two before appending one icon per tile.
     */
    ArrayList<Integer> productIcons;
    //Context
    Context context;
    /**
     * Default symbol. It stays when the stored currency code is empty or is not one of the ten
     * codes mapped in onCreateView.
     */
    String currencySymbol ="$";

    /**
     * Application object that supplies the setup and template flags, the currency, the saved
     * values and both credential pairs sent in request headers; assigned in onCreate.
     */
    SelvonixApp app;
    //Menu Preview:
    String savedValue;
    String savedFirst;
    String savedSecond;
    /**
     * Request codes for startActivityForResult: 1 for camera capture and 2 for gallery pick. The
     * gallery branch passes the literal 2, which equals galleryRequestCode.
     */
    private int galleryRequestCode =2;
    private int cameraRequestCode =1;
    String fallback=null;

    /**
     * Built in onCreateView. On grant, it reads isCamera to choose between camera capture and
     * gallery pick.
     */
    PermissionListener permissionListener;

    /**
     * Runs before onCreate, so the context saved here is ready when onCreate casts its application
     * context and when onCreateView and the navigation methods build intents.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This needs onAttach to have run first; the cast assumes the Application class is
        // SelvonixApp.
        app=(SelvonixApp)context.getApplicationContext();

    }

    /**
     * Order matters here. The view fields are copied from the binding before their listeners are
     * set, the setup flags are checked before any data exists, and the lists are created before
     * onResume uses them.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        //Bindings:
        //TextViews:
        editFavoritesText = binding.editFavoritesText;
        //Progress Layout Items:
        progressIndicator = binding.progressIndicator;
        //Cardviews:
        previewLayout = binding.previewLayout;
        //Recycler Views:
        menuRecycler = binding.menuRecycler;
        bottomRecycler = binding.bottomRecycler;
        whatsappCard = binding.whatsappCard;
        addProductButton = binding.addProductButton;
        menuEditButton = binding.menuEditButton;
        //Automaton binding layout and buttons:
        automateCard = binding.automateCard;;
        automateButton = binding.automateButton;

        //Switch to intro screens if setup isnt complete:
        String setup_Major =app.getSetupMajor();
        String setup_Minor =app.getSetupMinor();
        if(!setup_Major.equals("YES") && !setup_Minor.equals("YES")){
            gotoChatbotsetup();
        }
        // Minor "YES" skips the setup screen just once. It is reset to "NO" here, so while major
        // is still not "YES", the next onCreateView opens setup again.
        if(setup_Minor.equals("YES")){
            app.setSetupMinor("NO");
        }

        //Check if the templates have been set up:
        String startScreenChecker=app.getTemplateFlag();

        // Only the exact string "FALSE" opens the template sheet. Any other value, including
        // "false", skips it, and a null flag throws on equals.
        if(startScreenChecker.equals("FALSE")){

            showTemplateSetup();
        }
        //Get set currency:
        String setCurrency = app.getCurrency();
        // Maps the stored currency code to the symbol placed before each favourite price. For
        // example, "KES" gives "Ksh", so a price of 250 shows as "Ksh 250". An unmapped code such
        // as "JPY" leaves "$".
        if (setCurrency != null && !TextUtils.isEmpty(setCurrency)) {

            if (setCurrency.equals("KES")) {
                currencySymbol = "Ksh";
            } else if (setCurrency.equals("NGN")) {
                currencySymbol = "₦";
            } else if (setCurrency.equals("EUR")) {
                currencySymbol = "€";
            } else if (setCurrency.equals("USD")) {
                currencySymbol = "$";
            } else if (setCurrency.equals("GBP")) {
                currencySymbol = "£";
            } else if (setCurrency.equals("ZAR")) {
                currencySymbol = "R";
            } else if (setCurrency.equals("UGX")) {
                currencySymbol = "Ush";
            } else if (setCurrency.equals("TZS")) {
                currencySymbol = "Tsh";
            } else if (setCurrency.equals("INR")) {
                currencySymbol = "₹";
            } else if (setCurrency.equals("AED")) {
                currencySymbol = "Dhs";
            }
        }
        //:- Onclick starts here:-//:
        previewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJanjaAutomoton();
            }
        });

        editFavoritesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goShoplist();
            }
        });

        whatsappCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJanjaAutomoton();
            }
        });

            addProductButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goUploadproduct();
                }
            });

            // Removes the set_menu* keys from PermissionPrefs before the editor opens, so values
            // stored under those keys earlier are gone when EditMenuSetup starts.
            menuEditButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionPrefs prefs = PermissionPrefs.getInstance(context);
                    prefs.remove("set_menuname");
                    prefs.remove("set_menuid");
                    prefs.remove("set_menulevel");
                    prefs.remove("set_menuactionid");
                    prefs.remove("set_menutype");
                    prefs.remove("set_menulevel");
                    prefs.remove("set_menugroup");

                    goMenuedit();
                }
            });

            // The automate card and the automate button both open the FAQ list in the drawer
            // activity.
            automateCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goFaqlist();
                }
            });

            automateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goFaqlist();
                }
            });

            savedFirst = app.getSavedFirst();
            savedSecond = app.getSavedSecond();

            // Two fixed icon entries are seeded first. loadFavoriteProducts keeps exactly these
            // two with subList(2, size).clear() and appends one icon per tile after them.
            productIcons = new ArrayList<>();
        productIcons.add(R.drawable.janjaitemrecyclerbottom);
        productIcons.add(R.drawable.janjaitemrecyclerbottom);

        //Product Recycler View
        menuItems = new ArrayList<>();
        productItems = new ArrayList<>();
        menuNames = new ArrayList<>();
        menuGroups = new ArrayList<>();
        menuIds = new ArrayList<>();
        menuActionTypes = new ArrayList<>();
        menuActionIds = new ArrayList<>();
        menuLevels = new ArrayList<>();

        //Products Lists:
        productNameList = new ArrayList<>();
        productNames = new ArrayList<>();
        productPrices = new ArrayList<>();
        productImages = new ArrayList<>();

        savedValue = app.getSavedValue();

        // isCamera is read when access is granted, not when the listener is built. setIsCameras
        // therefore has to be called before the permission request so the right source opens.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent;
                if (getIsCamera()){
                    // Camera capture intent; its result comes back with request code 1.
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, cameraRequestCode);
                }else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Gallery pick from external image storage; its result comes back with request
                    // code 2.
                    startActivityForResult(intent,2);
                }
            }
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Denial shows a short toast with the denied permission names, printed by the
                // list's toString inside square brackets.
                Toast.makeText(context, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };


        return root;
    }
    /**
     * All three loaders started in onResume share this indicator. Each shows it on start and hides
     * it in its own callback, so it hides when the first of them answers.
     */
    public void showProgressBar() {

        progressIndicator.show();
    }
    public void hideProgressBar() {

        progressIndicator.hide();
    }
    /**
     * Shows the bottom sheet on the host activity's fragment manager. The cast needs the host to
     * be an AppCompatActivity, and getActivity is null once the fragment is detached.
     */
    public void showJanjaAutomoton(){
        wwAutomaton bottomSheet = new wwAutomaton();
        bottomSheet.show(((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportFragmentManager(), bottomSheet.getTag());

    }

    public void setAbout(){
        viewPager.setCurrentItem(0, true);
    }
    public void setPhotos(){
        viewPager.setCurrentItem(1, true);
    }
    public void setAdverts(){
        viewPager.setCurrentItem(1, true);
    }
    public void setOffers(){
        viewPager.setCurrentItem(2, true);
    }

    //Reusable method to convert image to base64:
    public String imagetobase64(int image){

        // Decodes the drawable, re-encodes it as JPEG at quality 100 and returns the bytes as
        // Base64. This lets a local drawable sit in the same string lists as server image data.
        // The id must name a bitmap resource, since decodeResource returns null for others and
        // compress would then throw.
        Bitmap drawable = BitmapFactory.decodeResource(context.getResources(), image);
        ByteArrayOutputStream stream= new ByteArrayOutputStream();
        drawable.compress(Bitmap.CompressFormat.JPEG,100,stream);
        byte[] bytes=stream.toByteArray();
        // Base64.DEFAULT inserts line breaks. Base64.decode with DEFAULT in loadFavoriteProducts
        // accepts them, so the round trip gives back the JPEG bytes.
        String imageString = Base64.encodeToString(bytes, Base64.DEFAULT);
           return imageString;
    }

    public static void openWhatsAppConversationUsingUri(Context context, String phoneNumber, String msgText) {
        // Both arguments must be non-null, since equals is called on them. An empty message or an
        // empty number is replaced by a fixed default before the link is built.
        String TextOfTheMessage;

        //check if its empty string
        if(msgText.equals("")){
            TextOfTheMessage = "storetest";
        }else{
            TextOfTheMessage = msgText;
        }
        //check  if empty number
        if(phoneNumber.equals("")){
            phoneNumber = "254000000000";
        }

        // The number becomes the link path and the text query is "join " followed by the message.
        // For the message "shop", the query reads text=join shop.
        Uri uri = Uri.parse("https://wa.me/"+ phoneNumber +"?text=join " + TextOfTheMessage);


        // ACTION_VIEW lets the system choose an app for the link. No FLAG_ACTIVITY_NEW_TASK is
        // added, so the context passed should be an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        context.startActivity(intent);
    }
    //Method to open the branding page in a browser:
    public static void openJanjaUsingUri(Context context) {

        Uri uri = Uri.parse("https://www.brand.example/getbranded.php");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    //Recyclers Setup:
    public RecyclerView getRecycler() {
        return menuRecycler;
    }

    public void recyclerScrollTo(Integer rainbowColors) {
        // Smoothly scrolls menuRecycler to the given adapter position. The Integer is unboxed, so
        // null throws.
        menuRecycler.smoothScrollToPosition(rainbowColors);
    }

    public void gotoChatbotsetup() {
        // Called from onCreateView when neither setup flag is "YES". The home view is still
        // created and returned behind the started screen.
        Intent intent = new Intent(context, ChatbotStartScreen.class);
        context.startActivity(intent);
    }

    public void goUploadproduct() {
        Intent intent = new Intent(context, wwProductActivity.class);
        context.startActivity(intent);
    }
    public void goMenuedit() {
        // Hands the stored product names response to EditMenuSetup as a JSON string under
        // VALUE_ARRAY, then shows the sheet on the host's fragment manager.
        EditMenuSetup bottomSheet = new EditMenuSetup();

        Bundle fragment=new Bundle();
        // An empty array is passed if loadProductNames has not yet stored a successful
        // response.
        fragment.putString("VALUE_ARRAY",productNamesArray != null ? productNamesArray.toString() : new JSONArray().toString());
        bottomSheet.setArguments(fragment);
        bottomSheet.show(((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportFragmentManager(), bottomSheet.getTag());
    }

    public void goShoplist() {

        // Opens the drawer activity with the extra createadrad set to truthfromadcr. goFaqlist
        // uses the same key with gotofaqlistpref instead.
        Intent intent = new Intent(context,selvonixDrawerActivity.class);
        intent.putExtra("createadrad","truthfromadcr");
        // FLAG_ACTIVITY_NO_HISTORY is ORed into the existing flags, so the started drawer activity
        // is not kept in the back stack once the user leaves it.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }
    public void goFaqlist() {

        Intent intent = new Intent(context, selvonixDrawerActivity.class);
        intent.putExtra("createadrad","gotofaqlistpref");
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }

    public void goUploadFaq() {
        Intent intent = new Intent(context, wwFaqActivity.class);
        context.startActivity(intent);
    }

    public void setIsCameras(Boolean isCameras) {
        // Records whether the next granted permission opens the camera (true) or the gallery
        // (false); permissionListener reads it through getIsCamera.
        isCamera = isCameras;
    }

    public Boolean getIsCamera() {
        return isCamera;
    }

    /**
     * Reverses imagetobase64. Base64.decode throws IllegalArgumentException on malformed text, and
     * decodeByteArray returns null when the bytes are not an image.
     */
    public Bitmap convert_image(String st) {

        Bitmap bitmap = null;
        byte[] byteArray = Base64.decode(st,Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return bitmap;
    }
    public void showTemplateSetup(){
        // Runs from onCreateView when the template flag is "FALSE". It uses the same
        // AppCompatActivity cast as the other sheet launchers.
        ChatbotTemplateSetup bottomSheet = new ChatbotTemplateSetup();
        bottomSheet.show(((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportFragmentManager(), bottomSheet.getTag());

    }
    //Show uploadMenu to avail buttons
    public void showUploadmenuJanja(){

        // Shows the uploadmenuJanja bottom sheet on the host activity's fragment manager, with the
        // same AppCompatActivity cast.
        uploadmenuJanja bottomSheet = new uploadmenuJanja();
        bottomSheet.show(((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportFragmentManager(), bottomSheet.getTag());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding when the view goes; the next onCreateView inflates a new one.
        binding = null;
    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onResume() {
        // Runs on every return to the screen, so the recyclers are rebuilt and all three network
        // loads are redone each time.
        super.onResume();

        // Assumes the host activity is selvonixDrawerActivity and has an action bar; anything else
        // throws.
        androidx.appcompat.app.ActionBar actionBar = ((selvonixDrawerActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        //Load Recyclers:
        setupRecyclerViews();
        // setupRecyclerViews must come first, because these refresh calls notify the adapters it
        // creates. They show what the lists held from earlier loads until the requests below
        // answer.
        refreshMenuItems();
        refreshProductItems();
        // The three requests go out on separate queues and may answer in any order; each callback
        // changes only its own lists.
        loadMenus();
        loadFavoriteProducts();
        loadProductNames();

    }

    /**
     * Rebuilds menuItems from the six parallel lists kept from the last menu load. Only top-level
     * fields are set, so deeper menu levels come back only when loadMenus answers.
     */
    private void refreshMenuItems() {
        menuItems.clear();
        for (Integer i = 0; i < menuNames.size(); i++) {
            ProfileData item = new ProfileData();
            item.setMenuName(menuNames.get(i));
            item.setMenuId(menuIds.get(i));
            item.setMenuGroup(menuGroups.get(i));
            item.setActionType(menuActionTypes.get(i));
            item.setActionId(menuActionIds.get(i));
            item.setMenuLevel(menuLevels.get(i));

            menuItems.add(item);
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds productItems from the product lists kept from the last favourites load.
     */
    private void refreshProductItems() {
        productItems.clear();
        for (Integer i = 0; i < productNames.size(); i++) {
            ProfileData item = new ProfileData();
            item.setProductName(productNames.get(i));
            item.setProductPrice(productPrices.get(i));
            // Here the image is passed as the stored Base64 string, while loadFavoriteProducts
            // sets decoded bytes and a bitmap instead. The price here has no currency prefix.
            item.setImageData(productImages.get(i));
            // Icons are read by index from the start of productIcons, whose first two entries are
            // the fixed ones seeded in onCreateView.
            item.setIconResource(productIcons.get(i));

            productItems.add(item);
        }
        productAdapter.notifyDataSetChanged();
    }

    //private Method to setup recyclers
    private void setupRecyclerViews() {
        // New layout managers and adapters are made on each resume and given the menuItems and
        // productItems fields. The loaders later change those lists and call notifyDataSetChanged
        // on these adapters.
        menuRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so favourite products scroll sideways
        // while menus stack vertically.
        bottomRecycler.setLayoutManager(new LinearLayoutManager(context, 0, false));

        menuAdapter = new MenuAdapter(this.menuItems, context, this,app);
        productAdapter = new HomeProductAdapter(this.productItems, context,this,app);

        bottomRecycler.setAdapter(productAdapter);
        menuRecycler.setAdapter(menuAdapter);
    }
    /**
     * Posts the menu username and turns the response into a top-level list in which each item
     * carries at most one child per level, up to five levels. data must hold a menu1 array. main,
     * second, third and fourth are optional maps from a parent MENUID to its child entries.
     */
    private void loadMenus() {
        showProgressBar();
        String stringUrl = "https://messaging.vendor.example/v0/botui/getmenus";

        Log.d("MENU List API User Name", "" + app.getMenuUsername());

        // The menu calls use getMenuUsername and getMenuPassword, a credential pair separate from
        // the one the product calls use.
        String USERNAME=app.getMenuUsername();

        //Volley
        final Map<String, String> params = new HashMap<String, String>();
        params.put("username", USERNAME);
        // The request body is a one-key object, for example {"username":"shop1"}.
        JSONObject parameters = new JSONObject(params);

        Request<JSONObject> request_json = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, stringUrl, parameters, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("MENU LIST DASHBOARD", "response " +response.toString());
                // The indicator is hidden as soon as any response arrives, before parsing, and
                // again after parsing.
                hideProgressBar();
                if(response.equals(null)){
                    hideProgressBar();
                    Log.e("Your Array Response", "Data Null");

                }else {

                    Log.e("response", "response " + response.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // getString throws JSONException when status or message is missing. That
                        // skips all parsing and leaves the lists and menuItems as they were.
                        String resultstatus = jsonObject.getString("status");
                        String resultmessage = jsonObject.getString("message");

                        // After lowercasing, matches with a plain word acts as a whole-string
                        // comparison. "SUCCESS" passes, but "success." and "ok" do not.
                        if (resultstatus.toLowerCase().matches("success")) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");

                            // menu1 is required. Without it, getJSONArray throws to the outer
                            // catch before the lists are cleared.
                            JSONArray tempJeonsArray1 = jsonObject2.getJSONArray("menu1");
                            JSONObject tempJsonObject2 = new JSONObject();
                            //JSONObject for level 2

                            try{

                                // A missing level key is only logged, and the empty object created
                                // just above stays in place for the lookups below.
                                tempJsonObject2 = jsonObject2.getJSONObject("main");

                            }catch (JSONException e) {
                                Log.d("Second Menu JSON PARSE ", "Exception :" + e);

                            }

                            JSONObject tempJsonObject3 = new JSONObject();
                            try{

                                tempJsonObject3 = jsonObject2.getJSONObject("second");

                            }catch (JSONException e) {
                                Log.d("Third Menu JSON PARSE ", "Exception :" + e);

                            }

                            JSONObject tempJsonObject4 = new JSONObject();
                            try{

                                tempJsonObject4 = jsonObject2.getJSONObject("third");

                            }catch (JSONException e) {
                                Log.d("Fourth Menu JSON PARSE ", "Exception :" + e);

                            }
                            // Once the optional level maps are read, a success response writes
                            // template_submited as TRUE into PermissionPrefs, even when menu1 is
                            // empty.
                            JSONObject tempJsonObject5 = new JSONObject();
                            try{

                                tempJsonObject5 = jsonObject2.getJSONObject("fourth");

                            }catch (JSONException e) {
                                Log.d("Fifth Menu JSON PARSE ", "Exception :" + e);

                            }
                            //Shared Preferneces to write value.
                            PermissionPrefs.getInstance(context).putString("template_submited", "TRUE");
                            //TempJsonArray to parse secondary menus
                            JSONArray tempJeonsArray2 ;
                            // The lists are cleared first, so each onResume rebuilds them from the
                            // server's menu only.
                            menuNames.clear();
                            menuGroups.clear();
                            menuIds.clear();
                            menuActionTypes.clear();
                            menuActionIds.clear();
                            menuLevels.clear();
                            // Each menu1 entry needs all six keys. getString throws on the first
                            // missing one and jumps to the outer catch, with the lists partly
                            // refilled and menuItems not rebuilt.
                            for (int i = 0; i < tempJeonsArray1.length(); i++) {
                                JSONObject jsonObject3 = tempJeonsArray1.getJSONObject(i);
                                String mMenuName = jsonObject3.getString("NAME");
                                String mActiveID = jsonObject3.getString("ACTIONID");
                                String mActionType = jsonObject3.getString("ACTIONTYPE");
                                String mMenuGroup = jsonObject3.getString("MENUGROUP");
                                String mMenuID = jsonObject3.getString("MENUID");
                                String mMenuLevel = jsonObject3.getString("MENULEVEL");


                                menuNames.add(mMenuName);
                                menuGroups.add(mMenuGroup);
                                menuIds.add(mMenuID);
                                menuActionTypes.add(mActionType);
                                menuActionIds.add(mActiveID);
                                menuLevels.add(mMenuLevel);

                                Log.d("Added Menu", "" + menuNames);
                            }

                            // An empty menu1 shows one placeholder row. All six lists get an
                            // entry, no_val in five of them, so they stay the same length for
                            // refreshMenuItems on the next resume.
                            if(menuNames.size()==0){

                                menuItems.clear();

                                ProfileData item = new ProfileData();
                                //Add null values for the appearence on menus
                                menuNames.add("Add menu items here");
                                menuGroups.add("no_val");
                                menuIds.add("no_val");
                                menuActionTypes.add("no_val");
                                menuActionIds.add("no_val");
                                menuLevels.add("no_val");

                                // The placeholder item carries only a name; its other menu fields
                                // are left unset.
                                item.setMenuName("Add menu items here");

                                menuItems.add(item);
                                menuAdapter.notifyDataSetChanged();


                            }else{
                                // Each top-level menu's child chain is searched level by level.
                                // For menu id 10, main["10"] is scanned for the first entry with
                                // MENUGROUP 10, say MENUID 20. Then second["20"] is scanned for
                                // MENUGROUP 20, and so on through third and fourth.
                                menuItems.clear();
                                for (Integer i = 0; i < menuNames.size(); i++) {
                                    Log.d("Main menu loop :", "" + menuNames.get(i));
                                    ProfileData firstmenuitem = new ProfileData();
                                    firstmenuitem.setMenuName(menuNames.get(i));
                                    firstmenuitem.setMenuId(menuIds.get(i));
                                    firstmenuitem.setMenuGroup(menuGroups.get(i));
                                    firstmenuitem.setActionType(menuActionTypes.get(i));
                                    firstmenuitem.setActionId(menuActionIds.get(i));
                                    firstmenuitem.setMenuLevel(menuLevels.get(i));

                                    String mainMenuID= menuIds.get(i);

                                    //Nested level 1 menu:
                                    try {
                                        // If "main" was missing, tempJsonObject2 is an empty
                                        // object and this line throws JSONException, which is
                                        // caught below. A missing key in a
                                        // level that does exist throws JSONException, which only
                                        // skips the deeper levels.
                                        tempJeonsArray2 = tempJsonObject2.getJSONArray(mainMenuID);
                                        // At each level only the first entry whose MENUGROUP
                                        // equals its parent's id is used; the break after a match
                                        // stops the scan, so later siblings are not read.
                                        for (int j = 0; j < tempJeonsArray2.length(); j++) {
                                            JSONObject jsonObject4 = tempJeonsArray2.getJSONObject(j);
                                            String sMenuName = jsonObject4.getString("NAME");
                                            String sActiveID = jsonObject4.getString("ACTIONID");
                                            String sActionType = jsonObject4.getString("ACTIONTYPE");
                                            String sMenuGroup = jsonObject4.getString("MENUGROUP");
                                            String sMenuID= jsonObject4.getString("MENUID");
                                            String sMenuLevel= jsonObject4.getString("MENULEVEL");


                                            //check which menu matches and hold it
                                            if(sMenuGroup.equals(mainMenuID)) {

                                                // Second-level fields are stored on the same
                                                // ProfileData as the top-level menu, not as a
                                                // separate row.
                                                firstmenuitem.setSecondMenuName(sMenuName);
                                                firstmenuitem.setSecondMenuId(sMenuID);
                                                firstmenuitem.setSecondMenuGroup(sMenuGroup);
                                                firstmenuitem.setSecondActionType(sActionType);
                                                firstmenuitem.setSecondActionId(sActiveID);
                                                firstmenuitem.setSecondMenuLevel(sMenuLevel);

                                                Log.d("Added Second Menu", "" + sMenuName);
                                                Log.d("Second Menu Active ID", "" + sMenuID);

                                                //Once second menu is saved, the check the menu level 2 and those that match, save them
                                                //Checking specifically Third Level
                                                try {
                                                    // tempJeonsArray2 is reused for each level, so this
                                                    // replaces the array the j loop scans. The break
                                                    // after this block ends the j loop before it reads
                                                    // that array again.
                                                    tempJeonsArray2 = tempJsonObject3.getJSONArray(sMenuID);
                                                    for (int k = 0; k < tempJeonsArray2.length(); k++) {
                                                        JSONObject jsonObject5 = tempJeonsArray2.getJSONObject(k);
                                                        String tMenuName = jsonObject5.getString("NAME");
                                                        String tActiveID = jsonObject5.getString("ACTIONID");
                                                        String tActionType = jsonObject5.getString("ACTIONTYPE");
                                                        String tMenuGroup = jsonObject5.getString("MENUGROUP");
                                                        String tMenuID= jsonObject5.getString("MENUID");
                                                        String tMenuLevel= jsonObject5.getString("MENULEVEL");


                                                        Log.d("Third loop", "" + tMenuName);
                                                        //check which menu matches and hold it
                                                        if(tMenuGroup.equals(sMenuID)) {
                                                            // A third-level entry matches when its MENUGROUP
                                                            // equals the second-level MENUID.
                                                            firstmenuitem.setThirdMenuName(tMenuName);
                                                            firstmenuitem.setThirdMenuId(tMenuID);
                                                            firstmenuitem.setThirdMenuGroup(tMenuGroup);
                                                            firstmenuitem.setThirdActionType(tActionType);
                                                            firstmenuitem.setThirdActionId(tActiveID);
                                                            firstmenuitem.setThirdMenuLevel(tMenuLevel);



                                                            Log.d("Added third Menu", "" + tMenuName);
                                                            //Once third menu is saved, the check the menu level 3 and those that match, save them
                                                            //Checking specifically Fourth Level
                                                            try {
                                                                // The fourth level is keyed in the third map by the
                                                                // third-level MENUID, and again only the first
                                                                // matching entry is kept.
                                                                tempJeonsArray2 = tempJsonObject4.getJSONArray(tMenuID);
                                                                for (int l = 0; l < tempJeonsArray2.length(); l++) {
                                                                    JSONObject jsonObject6 = tempJeonsArray2.getJSONObject(l);
                                                                    String fMenuName = jsonObject6.getString("NAME");
                                                                    String fActiveID = jsonObject6.getString("ACTIONID");
                                                                    String fActionType = jsonObject6.getString("ACTIONTYPE");
                                                                    String fMenuGroup = jsonObject6.getString("MENUGROUP");
                                                                    String fMenuID= jsonObject6.getString("MENUID");
                                                                    String fMenuLevel= jsonObject6.getString("MENULEVEL");


                                                                    //Adding the fourth menu items
                                                                    if(fMenuGroup.equals(tMenuID)) {
                                                                        firstmenuitem.setFourthMenuName(fMenuName);
                                                                        firstmenuitem.setFourthMenuId(fMenuID);
                                                                        firstmenuitem.setFourthMenuGroup(fMenuGroup);
                                                                        firstmenuitem.setFourthActionType(fActionType);
                                                                        firstmenuitem.setFourthActionId(fActiveID);
                                                                        firstmenuitem.setFourthMenuLevel(fMenuLevel);



                                                                        Log.d("Added fourth Menu", "" + fMenuName);


                                                                        //Checking specifically Fifth Level
                                                                        try {
                                                                            // The fifth level is the deepest read. Its entries
                                                                            // are looked up in the fourth map under the
                                                                            // fourth-level MENUID.
                                                                            tempJeonsArray2 = tempJsonObject5.getJSONArray(fMenuID);
                                                                            for (int m = 0; m < tempJeonsArray2.length(); m++) {
                                                                                JSONObject jsonObject7 = tempJeonsArray2.getJSONObject(m);
                                                                                String qMenuName = jsonObject7.getString("NAME");
                                                                                String qActiveID = jsonObject7.getString("ACTIONID");
                                                                                String qActionType = jsonObject7.getString("ACTIONTYPE");
                                                                                String qMenuGroup = jsonObject7.getString("MENUGROUP");
                                                                                String qMenuID= jsonObject7.getString("MENUID");
                                                                                String qMenuLevel= jsonObject7.getString("MENULEVEL");


                                                                                if(qMenuGroup.equals(fMenuID)) {
                                                                                    firstmenuitem.setFifthMenuName(qMenuName);
                                                                                    firstmenuitem.setFifthMenuId(qMenuID);
                                                                                    firstmenuitem.setFifthMenuGroup(qMenuGroup);
                                                                                    firstmenuitem.setFifthActionType(qActionType);
                                                                                    firstmenuitem.setFifthActionId(qActiveID);
                                                                                    firstmenuitem.setFifthMenuLevel(qMenuLevel);

                                                                                    Log.d("Added fifth Menu", "" + qMenuName);
                                                                                    break;
                                                                                }



                                                                            }
                                                                        }
                                                                        catch (JSONException e) {
                                                                            // A missing or malformed fifth level leaves the four
                                                                            // levels already set on the item and does not stop
                                                                            // it from being added.
                                                                            Log.d("Fifth MENU JSON PARSE ", "Excpetion :"+ e);
                                                                        }
                                                                        //end of fifth nested structure



                                                                        break;
                                                                    }

                                                                }
                                                            }
                                                            catch (JSONException e) {
                                                                Log.d("Fourth MENU JSON PARSE ", "Excpetion :"+ e);
                                                            }
                                                            //end of quaternary nested structure
                                                            break;
                                                        }

                                                    }
                                                }
                                                catch (JSONException e) {
                                                    Log.d("Third MENU JSON PARSE ", "Excpetion :"+ e);
                                                }
                                                //end of tertiary nested structure
                                                //Breaking here since one menu matched to get the group
                                                break;
                                            }

                                        }
                                    }
                                    catch (JSONException e) {
                                        // Even when no second level is found, the top-level item
                                        // is still added below with only its own fields.
                                        Log.d("SECOND MENU JSON PARSE ", "Excpetion :"+ e);
                                    }

                                    //end of secondary nested structure
                                    //Adding to the menu items:
                                    menuItems.add(firstmenuitem);
                                }
                                // Set only on a successful, non-empty menu load.
                                // loadFavoriteProducts sets the same flag on its success path.
                                app.setItemsLoaded("YES");
                                menuAdapter.notifyDataSetChanged();
                            }

                        }else{
                            // A non-success status leaves the lists and menuItems as they were
                            // before the call.
                            Log.d("Msg:","There was an Error");
                        }

                    } catch (JSONException e) {
                        // Parse errors are only logged. hideProgressBar still runs because it
                        // follows the catch.
                        e.printStackTrace();
                        Log.e("errorIs", "error" + e.getMessage());
                    }
                    hideProgressBar();
                }
            }
        }, new com.android.volley.Response.ErrorListener() { //Create an error listener
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a timeout or an HTTP error, the indicator is hidden and the error is logged;
                // the lists and items stay as they were.
                hideProgressBar();
                Log.e("Menu list error is ", ""+ error);
                if (error != null && error.networkResponse != null) {
                    int mStatusCode = error.networkResponse.statusCode;
                    String message = String.valueOf(mStatusCode);
                    try {
                        message = new String(error.networkResponse.data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }) {
            //pass Basic Authentication header
            @Override
            public Map<String, String> getHeaders() {
                // Builds a Basic Authorization header from the menu username and password joined
                // by a colon. For example, user a and password b give a:b, encoded without line
                // breaks as "Basic YTpi".
                final String credentials = app.getMenuUsername() + ":" + app.getMenuPassword();
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");

                headers.put("Authorization", auth);
                return headers;
            }
        };
        // Volley.newRequestQueue creates and starts a new queue with its own dispatcher threads on
        // each call.
        RequestQueue mQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        // The timeout is 80 000 ms with one retry and a backoff multiplier of 1.0. The retry's
        // timeout grows by 80 000 × 1.0 to 160 000 ms, so a failing call can take about four
        // minutes before the error listener runs.
        request_json.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(80000, 1, 1.0F));
        mQueue.add(request_json);
    }

    /**
     * Posts the product username and shows each favourite as a tile with name, price and decoded
     * image. When there are none, it shows a single "Add new product" tile instead.
     */
    private void loadFavoriteProducts() {
        showProgressBar();
        String stringUrl = "https://messaging.vendor.example/v0/botui/viewfevoriteproducts";

        //Creating parameters
        final Map<String, String> params = new HashMap<>();
        // Uses getUsername and getPassword, unlike loadMenus, which uses the menu credentials.
        params.put("username", app.getUsername());
        Log.d("GET Favs API User Name", "" + app.getUsername());

        //Convert parameters to JSONObject to be used by JSONRequest
        final JSONObject jsonObject = new JSONObject(params);

        Request<JSONObject> request_json = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgressBar();
                Log.e("response", "response " + response.toString());
                if(response.equals(null)){

                    hideProgressBar();
                    Log.e("Your Array Response", "Data Null");

                }else{
                    Log.e("response", "response " + response.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // status and message are read before the lists are cleared, so a response
                        // missing either key leaves the previous favourites in place.
                        String resultstatus = jsonObject.getString("status");
                        String resultmessage = jsonObject.getString("message");

                        // Clearing happens for both success and non-success statuses, so each
                        // branch below builds its tiles from empty lists.
                        productNames.clear();
                        productPrices.clear();
                        productImages.clear();
                        // Removes every icon after the first two fixed ones. It needs at least two
                        // entries, which onCreateView supplies.
                        productIcons.subList(2, productIcons.size()).clear();
                        if (resultstatus.toLowerCase().matches("success")) {
                            JSONArray jarray = jsonObject.getJSONArray("data");
                            // An empty data array yields one tile with name "Add new product",
                            // price "Tap to Add", the standard tile image from imagetobase64 and
                            // the add-product icon.
                            if (jarray.length() == 0) {
                                productNames.add("Add new product");
                                productPrices.add("Tap to Add");
                                productImages.add(imagetobase64(R.drawable.janjaitemrecyclerbottom));
                                productIcons.add(R.drawable.addproduct_icon);

                            }else{
                                for (int i = 0; i < jarray.length(); i++) {
                                    JSONObject jsonObject2 = jarray.getJSONObject(i);
                                    // All seven keys must be present in each entry, though only
                                    // item_name, item_price and item_data are stored. A missing
                                    // key throws to the catch, leaving productItems as before and
                                    // the lists partly refilled.
                                    String category = jsonObject2.getString("category");
                                    String description = jsonObject2.getString("description");
                                    String imageid = jsonObject2.getString("imageid");
                                    String item_data = jsonObject2.getString("item_data");
                                    String item_name = jsonObject2.getString("item_name");
                                    String item_price = jsonObject2.getString("item_price");
                                    String itemid = jsonObject2.getString("itemid");

                                    productNames.add(item_name);
                                    productPrices.add(item_price);
                                    productImages.add(item_data);
                                    productIcons.add(R.drawable.janjaitemrecyclerbottom);
                                    Log.d("Added Item", "" + productNames);

                                }
                            }

                            // productItems is rebuilt only after the string lists are complete,
                            // and the adapter is then notified once.
                            productItems.clear();

                            for (Integer i = 0; i < productNames.size(); i++) {

                                ProfileData item = new ProfileData();
                                item.setProductName(productNames.get(i));
                                // The symbol and a space go before the price. With "€" and "12.50"
                                // the tile shows "€ 12.50", and the empty-list tile shows "€ Tap
                                // to Add".
                                item.setProductPrice(currencySymbol+" "+productPrices.get(i));
                                // item_data must be valid Base64, since Base64.decode throws
                                // IllegalArgumentException otherwise. Bytes that are not an image
                                // give a null bitmap.
                                byte[] encodeByte = Base64.decode(productImages.get(i), Base64.DEFAULT);
                                Bitmap bitmap1 = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

                                item.setImageBytes(encodeByte);//For passing to menu edits
                                item.setImageBitmap(bitmap1);//For the actual images
                                item.setIconResource(productIcons.get(i));

                                productItems.add(item);
                            }
                            // itemsLoaded is set only on this success path, for both empty and
                            // non-empty data.
                            app.setItemsLoaded("YES");
                            productAdapter.notifyDataSetChanged();

                        }else{
                            // On a non-success status, the tile is added with the standard tile
                            // image, so productImages stays as long as productNames.
                            productNames.add("Add new product");
                            productPrices.add("Tap to add");
                            productImages.add(imagetobase64(R.drawable.janjaitemrecyclerbottom));
                            productIcons.add(R.drawable.addproduct_icon);

                            // These tiles get only a name, a price and an icon. No image bytes or
                            // bitmap are set, and itemsLoaded is not changed.
                            productItems.clear();

                            for (Integer i = 0; i < productNames.size(); i++) {

                                ProfileData item = new ProfileData();
                                item.setProductName(productNames.get(i));
                                item.setProductPrice(currencySymbol+" "+productPrices.get(i));
                                item.setIconResource(productIcons.get(i));
                                productItems.add(item);
                            }

                            productAdapter.notifyDataSetChanged();
                            Log.d("Msg:","There was an Error");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("errorIs", "error" + e.getMessage());
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() { //Create an error listener
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a timeout or an HTTP error, the indicator is hidden and the error is logged;
                // the favourites stay as they were.
                hideProgressBar();
                //get status code here
                Log.e("Bottom image error is ", ""+ error);

                if (error != null && error.networkResponse != null) {
                    int mStatusCode = error.networkResponse.statusCode;
                    String message = String.valueOf(mStatusCode);
                    try {
                        message = new String(error.networkResponse.data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }) {
            //pass Basic Authentication header
            @Override
            public Map<String, String> getHeaders() {
                // Same Basic scheme as loadMenus, built from the product username and password
                // instead.
                final String credentials = app.getUsername() + ":" + app.getPassword();
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");

                headers.put("Authorization", auth);
                return headers;
            }
        };
        // Same per-call queue and the same 80 000 ms, one-retry policy as loadMenus.
        RequestQueue mQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        request_json.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(80000, 1, 1.0F));
        mQueue.add(request_json);
    }

    /**
     * Posts the product username, keeps the data array for the menu editor and copies each
     * item_name into productNameList.
     */
    private void loadProductNames() {
        showProgressBar();
        String stringUrl = "https://messaging.vendor.example/v0/botui/viewproductnames";

        //Creating parameters
        Log.d("API User Name","" + app.getUsername());
        String USERNAME=app.getUsername();

        final Map<String, String> params = new HashMap<>();
        params.put("username", USERNAME);

        //Convert parameters to JSONObject to be used by JSONRequest
        final JSONObject jsonObject = new JSONObject(params);
        Request<JSONObject> request_json = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response", "response " + response.toString());
                // As in loadMenus, the indicator is hidden once on arrival and again after
                // parsing.
                hideProgressBar();
                if(response.equals(null)){

                    hideProgressBar();
                    Log.e("Your Array Response", "Data Null");

                }else{
                    Log.e("response", "response " + response.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String resultstatus = jsonObject.getString("status");
                        String resultmessage = jsonObject.getString("message");

                        if (resultstatus.toLowerCase().matches("success")) {

                            // This array is kept for goMenuedit, which serializes it. Until this
                            // response arrives with success, the field is null and goMenuedit
                            // passes an empty array.
                            productNamesArray = jsonObject.getJSONArray("data");

                            // A success with an empty array still stores it, so goMenuedit then
                            // passes "[]".
                            if (productNamesArray.length() != 0) {
                                for (int i = 0; i < productNamesArray.length(); i++) {
                                    JSONObject jsonObject2 = productNamesArray.getJSONObject(i);
                                    // Every entry needs all six keys. A missing one throws to the
                                    // catch after productNamesArray is already stored, so
                                    // goMenuedit still gets the whole array.
                                    String category = jsonObject2.getString("category");
                                    String description = jsonObject2.getString("description");
                                    String imageid = jsonObject2.getString("imageid");
                                    String item_name = jsonObject2.getString("item_name");
                                    String item_price = jsonObject2.getString("item_price");
                                    String itemid = jsonObject2.getString("itemid");

                                    // Names are appended to whatever productNameList already
                                    // holds; it starts empty in onCreateView.
                                    productNameList.add(item_name);
                                    Log.d("Added Item", ""+ item_name + " To products array list");
                                }

                                for(String productName:productNameList) {
                                    Log.d("Product Name value--",productName.toString());
                                }

                            }else{
                                Log.d("Msg:","There was Zero products retrieved");
                            }
                        }else{

                            // A non-success status leaves productNamesArray at its previous value,
                            // which is null until the first success.
                            Log.d("Msg:","There was an Error");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("errorIs", "error" + e.getMessage());
                    }
                    hideProgressBar();
                }
            }
        }, new com.android.volley.Response.ErrorListener() { //Create an error listener
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, the indicator is hidden and productNamesArray keeps its previous
                // value.
                hideProgressBar();
                Log.e("Menu list error is ", ""+ error);
                if (error != null && error.networkResponse != null) {
                    int mStatusCode = error.networkResponse.statusCode;
                    String message = String.valueOf(mStatusCode);
                    try {
                        message = new String(error.networkResponse.data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }) {
            //pass Basic Authentication header
            @Override
            public Map<String, String> getHeaders() {
                // Basic header built from the product credentials, encoded with NO_WRAP so the
                // header value has no line breaks.
                final String credentials = app.getUsername() + ":" + app.getPassword();
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");

                headers.put("Authorization", auth);
                return headers;
            }
        };
        // Another new queue and the same retry policy as the other two loaders.
        RequestQueue mQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        request_json.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(80000, 1, 1.0F));
        mQueue.add(request_json);
    }

}
