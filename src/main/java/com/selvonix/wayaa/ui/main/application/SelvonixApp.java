/*
 * Holds app-wide state for the Android process: onCreate sets up Firebase and the PermissionPrefs
 * store, starts an asynchronous token request, and records a readable start date, a date thirty
 * days ahead and two timestamps. Most methods read or write one string or int key in that store,
 * and many are aliases that call another getter, so several names often return the same stored
 * value. Static helpers keep image bytes as strings in their own SharedPreferences files and need
 * only a Context. Lists, flags, totals and notification counters held in fields live only in
 * memory. The store handle is assigned in onCreate, so every preference-backed method relies on
 * onCreate having run first.
 */
package com.selvonix.wayaa.ui.main.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import encoding.Encodings;

import org.json.JSONException;
import org.json.JSONObject;

import model.Customer;
import models.Product;

/**
 * Android creates a single instance of this class per app process and runs its onCreate before any
 * activity, service or receiver is created, which is why the preference handle and the token
 * request are set up there. All public fields are shared mutable state with no locking, so they
 * are meant to be touched from the main thread.
 */
public class SelvonixApp extends Application {
    /**
     * The three collaborator getters each go to the store on every call instead of caching a
     * field, so they always return the value most recently written under "firstcollabname",
     * "secondcollabname" or "emailcollab".
     */
    public String firstCollabName(){
        return permissionPrefs.getString("firstcollabname");
    }
    public String secondCollabName(){
        return permissionPrefs.getString("secondcollabname");
    }
    public String emailCollab(){
        return permissionPrefs.getString("emailcollab");
    }

    /**
     * Obtained in onCreate after Firebase has been initialised. FirebaseAnalytics.getInstance
     * returns the process-wide analytics object, so this field only keeps a handle to it.
     */
    private  FirebaseAnalytics mFirebaseAnalytics;

    /**
     * A JSON-like array of objects, each with a state name and an "lgas" array of names. Values
     * use single quotes, and the first object's keys are unquoted. Some names escape the slash as
     * \/, and a JSON reader turns that into a plain slash. The states are not in strict
     * alphabetical order, so a caller that needs a sorted list must sort it. getStates hands out
     * this text as it stands and leaves parsing to the caller.
     */
    String states = "[\n" +
            "    {\n" +
            "        state: 'Abia',\n" +
            "        lgas: [\n" +
            "            'Aba North',\n" +
            "            'Aba South',\n" +
            "            'Arochukwu',\n" +
            "            'Bende',\n" +
            "            'Ikawuno',\n" +
            "            'Ikwuano',\n" +
            "            'Isiala-Ngwa North',\n" +
            "            'Isiala-Ngwa South',\n" +
            "            'Isuikwuato',\n" +
            "            'Umu Nneochi',\n" +
            "            'Obi Ngwa',\n" +
            "            'Obioma Ngwa',\n" +
            "            'Ohafia',\n" +
            "            'Ohaozara',\n" +
            "            'Osisioma',\n" +
            "            'Ugwunagbo',\n" +
            "            'Ukwa West',\n" +
            "            'Ukwa East',\n" +
            "            'Umuahia North',\n" +
            "            'Umuahia South'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Adamawa',\n" +
            "        'lgas': [\n" +
            "            'Demsa',\n" +
            "            'Fufore',\n" +
            "            'Ganye',\n" +
            "            'Girei',\n" +
            "            'Gombi',\n" +
            "            'Guyuk',\n" +
            "            'Hong',\n" +
            "            'Jada',\n" +
            "            'Lamurde',\n" +
            "            'Madagali',\n" +
            "            'Maiha',\n" +
            "            'Mayo-Belwa',\n" +
            "            'Michika',\n" +
            "            'Mubi-North',\n" +
            "            'Mubi-South',\n" +
            "            'Numan',\n" +
            "            'Shelleng',\n" +
            "            'Song',\n" +
            "            'Toungo',\n" +
            "            'Yola North',\n" +
            "            'Yola South'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Akwa Ibom',\n" +
            "        'lgas': [\n" +
            "            'Abak',\n" +
            "            'Eastern-Obolo',\n" +
            "            'Eket',\n" +
            "            'Esit-Eket',\n" +
            "            'Essien-Udim',\n" +
            "            'Etim-Ekpo',\n" +
            "            'Etinan',\n" +
            "            'Ibeno',\n" +
            "            'Ibesikpo-Asutan',\n" +
            "            'Ibiono-Ibom',\n" +
            "            'Ika',\n" +
            "            'Ikono',\n" +
            "            'Ikot-Abasi',\n" +
            "            'Ikot-Ekpene',\n" +
            "            'Ini',\n" +
            "            'Itu',\n" +
            "            'Mbo',\n" +
            "            'Mkpat-Enin',\n" +
            "            'Nsit-Atai',\n" +
            "            'Nsit-Ibom',\n" +
            "            'Nsit-Ubium',\n" +
            "            'Obot-Akara',\n" +
            "            'Okobo',\n" +
            "            'Onna',\n" +
            "            'Oron',\n" +
            "            'Oruk Anam',\n" +
            "            'Udung-Uko',\n" +
            "            'Ukanafun',\n" +
            "            'Urue-Offong/Oruko',\n" +
            "            'Uruan',\n" +
            "            'Uyo'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Anambra',\n" +
            "        'lgas': [\n" +
            "            'Aguata',\n" +
            "            'Anambra East',\n" +
            "            'Anambra West',\n" +
            "            'Anaocha',\n" +
            "            'Awka North',\n" +
            "            'Awka South',\n" +
            "            'Ayamelum',\n" +
            "            'Dunukofia',\n" +
            "            'Ekwusigo',\n" +
            "            'Idemili-North',\n" +
            "            'Idemili-South',\n" +
            "            'Ihiala',\n" +
            "            'Njikoka',\n" +
            "            'Nnewi-North',\n" +
            "            'Nnewi-South',\n" +
            "            'Ogbaru',\n" +
            "            'Onitsha-North',\n" +
            "            'Onitsha-South',\n" +
            "            'Orumba-North',\n" +
            "            'Orumba-South'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Bauchi',\n" +
            "        'lgas': [\n" +
            "            'Alkaleri',\n" +
            "            'Bauchi',\n" +
            "            'Bogoro',\n" +
            "            'Damban',\n" +
            "            'Darazo',\n" +
            "            'Dass',\n" +
            "            'Gamawa',\n" +
            "            'Ganjuwa',\n" +
            "            'Giade',\n" +
            "            'Itas\\/Gadau',\n" +
            "            'Jama Are',\n" +
            "            'Katagum',\n" +
            "            'Kirfi',\n" +
            "            'Misau',\n" +
            "            'Ningi',\n" +
            "            'Shira',\n" +
            "            'Tafawa-Balewa',\n" +
            "            'Toro',\n" +
            "            'Warji',\n" +
            "            'Zaki'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Benue',\n" +
            "        'lgas': [\n" +
            "            'Ado',\n" +
            "            'Agatu',\n" +
            "            'Apa',\n" +
            "            'Buruku',\n" +
            "            'Gboko',\n" +
            "            'Guma',\n" +
            "            'Gwer-East',\n" +
            "            'Gwer-West',\n" +
            "            'Katsina-Ala',\n" +
            "            'Konshisha',\n" +
            "            'Kwande',\n" +
            "            'Logo',\n" +
            "            'Makurdi',\n" +
            "            'Ogbadibo',\n" +
            "            'Ohimini',\n" +
            "            'Oju',\n" +
            "            'Okpokwu',\n" +
            "            'Otukpo',\n" +
            "            'Tarka',\n" +
            "            'Ukum',\n" +
            "            'Ushongo',\n" +
            "            'Vandeikya'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Borno',\n" +
            "        'lgas': [\n" +
            "            'Abadam',\n" +
            "            'Askira-Uba',\n" +
            "            'Bama',\n" +
            "            'Bayo',\n" +
            "            'Biu',\n" +
            "            'Chibok',\n" +
            "            'Damboa',\n" +
            "            'Dikwa',\n" +
            "            'Gubio',\n" +
            "            'Guzamala',\n" +
            "            'Gwoza',\n" +
            "            'Hawul',\n" +
            "            'Jere',\n" +
            "            'Kaga',\n" +
            "            'Kala\\/Balge',\n" +
            "            'Konduga',\n" +
            "            'Kukawa',\n" +
            "            'Kwaya-Kusar',\n" +
            "            'Mafa',\n" +
            "            'Magumeri',\n" +
            "            'Maiduguri',\n" +
            "            'Marte',\n" +
            "            'Mobbar',\n" +
            "            'Monguno',\n" +
            "            'Ngala',\n" +
            "            'Nganzai',\n" +
            "            'Shani'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Bayelsa',\n" +
            "        'lgas': [\n" +
            "            'Brass',\n" +
            "            'Ekeremor',\n" +
            "            'Kolokuma\\/Opokuma',\n" +
            "            'Nembe',\n" +
            "            'Ogbia',\n" +
            "            'Sagbama',\n" +
            "            'Southern-Ijaw',\n" +
            "            'Yenagoa'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Cross River',\n" +
            "        'lgas': [\n" +
            "            'Abi',\n" +
            "            'Akamkpa',\n" +
            "            'Akpabuyo',\n" +
            "            'Bakassi',\n" +
            "            'Bekwarra',\n" +
            "            'Biase',\n" +
            "            'Boki',\n" +
            "            'Calabar-Municipal',\n" +
            "            'Calabar-South',\n" +
            "            'Etung',\n" +
            "            'Ikom',\n" +
            "            'Obanliku',\n" +
            "            'Obubra',\n" +
            "            'Obudu',\n" +
            "            'Odukpani',\n" +
            "            'Ogoja',\n" +
            "            'Yakurr',\n" +
            "            'Yala'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Delta',\n" +
            "        'lgas': [\n" +
            "            'Aniocha North',\n" +
            "            'Aniocha-North',\n" +
            "            'Aniocha-South',\n" +
            "            'Bomadi',\n" +
            "            'Burutu',\n" +
            "            'Ethiope-East',\n" +
            "            'Ethiope-West',\n" +
            "            'Ika-North-East',\n" +
            "            'Ika-South',\n" +
            "            'Isoko-North',\n" +
            "            'Isoko-South',\n" +
            "            'Ndokwa-East',\n" +
            "            'Ndokwa-West',\n" +
            "            'Okpe',\n" +
            "            'Oshimili-North',\n" +
            "            'Oshimili-South',\n" +
            "            'Patani',\n" +
            "            'Sapele',\n" +
            "            'Udu',\n" +
            "            'Ughelli-North',\n" +
            "            'Ughelli-South',\n" +
            "            'Ukwuani',\n" +
            "            'Uvwie',\n" +
            "            'Warri South-West',\n" +
            "            'Warri North',\n" +
            "            'Warri South'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Ebonyi',\n" +
            "        'lgas': [\n" +
            "            'Abakaliki',\n" +
            "            'Afikpo-North',\n" +
            "            'Afikpo South (Edda)',\n" +
            "            'Ebonyi',\n" +
            "            'Ezza-North',\n" +
            "            'Ezza-South',\n" +
            "            'Ikwo',\n" +
            "            'Ishielu',\n" +
            "            'Ivo',\n" +
            "            'Izzi',\n" +
            "            'Ohaukwu',\n" +
            "            'Onicha'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Edo',\n" +
            "        'lgas': [\n" +
            "            'Akoko Edo',\n" +
            "            'Egor',\n" +
            "            'Esan-Central',\n" +
            "            'Esan-North-East',\n" +
            "            'Esan-South-East',\n" +
            "            'Esan-West',\n" +
            "            'Etsako-Central',\n" +
            "            'Etsako-East',\n" +
            "            'Etsako-West',\n" +
            "            'Igueben',\n" +
            "            'Ikpoba-Okha',\n" +
            "            'Oredo',\n" +
            "            'Orhionmwon',\n" +
            "            'Ovia-North-East',\n" +
            "            'Ovia-South-West',\n" +
            "            'Owan East',\n" +
            "            'Owan-West',\n" +
            "            'Uhunmwonde'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Ekiti',\n" +
            "        'lgas': [\n" +
            "            'Ado-Ekiti',\n" +
            "            'Efon',\n" +
            "            'Ekiti-East',\n" +
            "            'Ekiti-South-West',\n" +
            "            'Ekiti-West',\n" +
            "            'Emure',\n" +
            "            'Gbonyin',\n" +
            "            'Ido-Osi',\n" +
            "            'Ijero',\n" +
            "            'Ikere',\n" +
            "            'Ikole',\n" +
            "            'Ilejemeje',\n" +
            "            'Irepodun\\/Ifelodun',\n" +
            "            'Ise-Orun',\n" +
            "            'Moba',\n" +
            "            'Oye'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Enugu',\n" +
            "        'lgas': [\n" +
            "            'Aninri',\n" +
            "            'Awgu',\n" +
            "            'Enugu-East',\n" +
            "            'Enugu-North',\n" +
            "            'Enugu-South',\n" +
            "            'Ezeagu',\n" +
            "            'Igbo-Etiti',\n" +
            "            'Igbo-Eze-North',\n" +
            "            'Igbo-Eze-South',\n" +
            "            'Isi-Uzo',\n" +
            "            'Nkanu-East',\n" +
            "            'Nkanu-West',\n" +
            "            'Nsukka',\n" +
            "            'Oji-River',\n" +
            "            'Udenu',\n" +
            "            'Udi',\n" +
            "            'Uzo-Uwani'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Federal Capital Territory',\n" +
            "        'lgas': [\n" +
            "            'Abuja',\n" +
            "            'Kwali',\n" +
            "            'Kuje',\n" +
            "            'Gwagwalada',\n" +
            "            'Bwari',\n" +
            "            'Abaji'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Gombe',\n" +
            "        'lgas': [\n" +
            "            'Akko',\n" +
            "            'Balanga',\n" +
            "            'Billiri',\n" +
            "            'Dukku',\n" +
            "            'Funakaye',\n" +
            "            'Gombe',\n" +
            "            'Kaltungo',\n" +
            "            'Kwami',\n" +
            "            'Nafada',\n" +
            "            'Shongom',\n" +
            "            'Yamaltu\\/Deba'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Imo',\n" +
            "        'lgas': [\n" +
            "            'Aboh-Mbaise',\n" +
            "            'Ahiazu-Mbaise',\n" +
            "            'Ehime-Mbano',\n" +
            "            'Ezinihitte',\n" +
            "            'Ideato-North',\n" +
            "            'Ideato-South',\n" +
            "            'Ihitte\\/Uboma',\n" +
            "            'Ikeduru',\n" +
            "            'Isiala-Mbano',\n" +
            "            'Isu',\n" +
            "            'Mbaitoli',\n" +
            "            'Ngor-Okpala',\n" +
            "            'Njaba',\n" +
            "            'Nkwerre',\n" +
            "            'Nwangele',\n" +
            "            'Obowo',\n" +
            "            'Oguta',\n" +
            "            'Ohaji-Egbema',\n" +
            "            'Okigwe',\n" +
            "            'Onuimo',\n" +
            "            'Orlu',\n" +
            "            'Orsu',\n" +
            "            'Oru-East',\n" +
            "            'Oru-West',\n" +
            "            'Owerri-Municipal',\n" +
            "            'Owerri-North',\n" +
            "            'Owerri-West'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Jigawa',\n" +
            "        'lgas': [\n" +
            "            'Auyo',\n" +
            "            'Babura',\n" +
            "            'Biriniwa',\n" +
            "            'Birnin-Kudu',\n" +
            "            'Buji',\n" +
            "            'Dutse',\n" +
            "            'Gagarawa',\n" +
            "            'Garki',\n" +
            "            'Gumel',\n" +
            "            'Guri',\n" +
            "            'Gwaram',\n" +
            "            'Gwiwa',\n" +
            "            'Hadejia',\n" +
            "            'Jahun',\n" +
            "            'Kafin-Hausa',\n" +
            "            'Kaugama',\n" +
            "            'Kazaure',\n" +
            "            'Kiri kasama',\n" +
            "            'Maigatari',\n" +
            "            'Malam Madori',\n" +
            "            'Miga',\n" +
            "            'Ringim',\n" +
            "            'Roni',\n" +
            "            'Sule-Tankarkar',\n" +
            "            'Taura',\n" +
            "            'Yankwashi'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Kebbi',\n" +
            "        'lgas': [\n" +
            "            'Aleiro',\n" +
            "            'Arewa-Dandi',\n" +
            "            'Argungu',\n" +
            "            'Augie',\n" +
            "            'Bagudo',\n" +
            "            'Birnin-Kebbi',\n" +
            "            'Bunza',\n" +
            "            'Dandi',\n" +
            "            'Fakai',\n" +
            "            'Gwandu',\n" +
            "            'Jega',\n" +
            "            'Kalgo',\n" +
            "            'Koko-Besse',\n" +
            "            'Maiyama',\n" +
            "            'Ngaski',\n" +
            "            'Sakaba',\n" +
            "            'Shanga',\n" +
            "            'Suru',\n" +
            "            'Wasagu/Danko',\n" +
            "            'Yauri',\n" +
            "            'Zuru'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Kaduna',\n" +
            "        'lgas': [\n" +
            "            'Birnin-Gwari',\n" +
            "            'Chikun',\n" +
            "            'Giwa',\n" +
            "            'Igabi',\n" +
            "            'Ikara',\n" +
            "            'Jaba',\n" +
            "            'Jema A',\n" +
            "            'Kachia',\n" +
            "            'Kaduna-North',\n" +
            "            'Kaduna-South',\n" +
            "            'Kagarko',\n" +
            "            'Kajuru',\n" +
            "            'Kaura',\n" +
            "            'Kauru',\n" +
            "            'Kubau',\n" +
            "            'Kudan',\n" +
            "            'Lere',\n" +
            "            'Makarfi',\n" +
            "            'Sabon-Gari',\n" +
            "            'Sanga',\n" +
            "            'Soba',\n" +
            "            'Zangon-Kataf',\n" +
            "            'Zaria'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Kano',\n" +
            "        'lgas': [\n" +
            "            'Ajingi',\n" +
            "            'Albasu',\n" +
            "            'Bagwai',\n" +
            "            'Bebeji',\n" +
            "            'Bichi',\n" +
            "            'Bunkure',\n" +
            "            'Dala',\n" +
            "            'Dambatta',\n" +
            "            'Dawakin-Kudu',\n" +
            "            'Dawakin-Tofa',\n" +
            "            'Doguwa',\n" +
            "            'Fagge',\n" +
            "            'Gabasawa',\n" +
            "            'Garko',\n" +
            "            'Garun-Mallam',\n" +
            "            'Gaya',\n" +
            "            'Gezawa',\n" +
            "            'Gwale',\n" +
            "            'Gwarzo',\n" +
            "            'Kabo',\n" +
            "            'Kano-Municipal',\n" +
            "            'Karaye',\n" +
            "            'Kibiya',\n" +
            "            'Kiru',\n" +
            "            'Kumbotso',\n" +
            "            'Kunchi',\n" +
            "            'Kura',\n" +
            "            'Madobi',\n" +
            "            'Makoda',\n" +
            "            'Minjibir',\n" +
            "            'Nasarawa',\n" +
            "            'Rano',\n" +
            "            'Rimin-Gado',\n" +
            "            'Rogo',\n" +
            "            'Shanono',\n" +
            "            'Sumaila',\n" +
            "            'Takai',\n" +
            "            'Tarauni',\n" +
            "            'Tofa',\n" +
            "            'Tsanyawa',\n" +
            "            'Tudun-Wada',\n" +
            "            'Ungogo',\n" +
            "            'Warawa',\n" +
            "            'Wudil'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Kogi',\n" +
            "        'lgas': [\n" +
            "            'Adavi',\n" +
            "            'Ajaokuta',\n" +
            "            'Ankpa',\n" +
            "            'Dekina',\n" +
            "            'Ibaji',\n" +
            "            'Idah',\n" +
            "            'Igalamela-Odolu',\n" +
            "            'Ijumu',\n" +
            "            'Kabba\\/Bunu',\n" +
            "            'Kogi',\n" +
            "            'Lokoja',\n" +
            "            'Mopa-Muro',\n" +
            "            'Ofu',\n" +
            "            'Ogori\\/Magongo',\n" +
            "            'Okehi',\n" +
            "            'Okene',\n" +
            "            'Olamaboro',\n" +
            "            'Omala',\n" +
            "            'Oyi',\n" +
            "            'Yagba-East',\n" +
            "            'Yagba-West'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Katsina',\n" +
            "        'lgas': [\n" +
            "            'Bakori',\n" +
            "            'Batagarawa',\n" +
            "            'Batsari',\n" +
            "            'Baure',\n" +
            "            'Bindawa',\n" +
            "            'Charanchi',\n" +
            "            'Dan-Musa',\n" +
            "            'Dandume',\n" +
            "            'Danja',\n" +
            "            'Daura',\n" +
            "            'Dutsi',\n" +
            "            'Dutsin-Ma',\n" +
            "            'Faskari',\n" +
            "            'Funtua',\n" +
            "            'Ingawa',\n" +
            "            'Jibia',\n" +
            "            'Kafur',\n" +
            "            'Kaita',\n" +
            "            'Kankara',\n" +
            "            'Kankia',\n" +
            "            'Katsina',\n" +
            "            'Kurfi',\n" +
            "            'Kusada',\n" +
            "            'Mai-Adua',\n" +
            "            'Malumfashi',\n" +
            "            'Mani',\n" +
            "            'Mashi',\n" +
            "            'Matazu',\n" +
            "            'Musawa',\n" +
            "            'Rimi',\n" +
            "            'Sabuwa',\n" +
            "            'Safana',\n" +
            "            'Sandamu',\n" +
            "            'Zango'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Kwara',\n" +
            "        'lgas': [\n" +
            "            'Asa',\n" +
            "            'Baruten',\n" +
            "            'Edu',\n" +
            "            'Ekiti (Araromi/Opin)',\n" +
            "            'Ilorin-East',\n" +
            "            'Ilorin-South',\n" +
            "            'Ilorin-West',\n" +
            "            'Isin',\n" +
            "            'Kaiama',\n" +
            "            'Moro',\n" +
            "            'Offa',\n" +
            "            'Oke-Ero',\n" +
            "            'Oyun',\n" +
            "            'Pategi'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Lagos',\n" +
            "        'lgas': [\n" +
            "            'Agege',\n" +
            "            'Ajeromi-Ifelodun',\n" +
            "            'Alimosho',\n" +
            "            'Amuwo-Odofin',\n" +
            "            'Apapa',\n" +
            "            'Badagry',\n" +
            "            'Epe',\n" +
            "            'Eti-Osa',\n" +
            "            'Ibeju-Lekki',\n" +
            "            'Ifako-Ijaiye',\n" +
            "            'Ikeja',\n" +
            "            'Ikorodu',\n" +
            "            'Kosofe',\n" +
            "            'Lagos-Island',\n" +
            "            'Lagos-Mainland',\n" +
            "            'Mushin',\n" +
            "            'Ojo',\n" +
            "            'Oshodi-Isolo',\n" +
            "            'Shomolu',\n" +
            "            'Surulere',\n" +
            "            'Yewa-South'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Nasarawa',\n" +
            "        'lgas': [\n" +
            "            'Akwanga',\n" +
            "            'Awe',\n" +
            "            'Doma',\n" +
            "            'Karu',\n" +
            "            'Keana',\n" +
            "            'Keffi',\n" +
            "            'Kokona',\n" +
            "            'Lafia',\n" +
            "            'Nasarawa',\n" +
            "            'Nasarawa-Eggon',\n" +
            "            'Obi',\n" +
            "            'Wamba',\n" +
            "            'Toto'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Niger',\n" +
            "        'lgas': [\n" +
            "            'Agaie',\n" +
            "            'Agwara',\n" +
            "            'Bida',\n" +
            "            'Borgu',\n" +
            "            'Bosso',\n" +
            "            'Chanchaga',\n" +
            "            'Edati',\n" +
            "            'Gbako',\n" +
            "            'Gurara',\n" +
            "            'Katcha',\n" +
            "            'Kontagora',\n" +
            "            'Lapai',\n" +
            "            'Lavun',\n" +
            "            'Magama',\n" +
            "            'Mariga',\n" +
            "            'Mashegu',\n" +
            "            'Mokwa',\n" +
            "            'Moya',\n" +
            "            'Paikoro',\n" +
            "            'Rafi',\n" +
            "            'Rijau',\n" +
            "            'Shiroro',\n" +
            "            'Suleja',\n" +
            "            'Tafa',\n" +
            "            'Wushishi'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Ogun',\n" +
            "        'lgas': [\n" +
            "            'Abeokuta-North',\n" +
            "            'Abeokuta-South',\n" +
            "            'Ado-Odo\\/Ota',\n" +
            "            'Ewekoro',\n" +
            "            'Ifo',\n" +
            "            'Ijebu-East',\n" +
            "            'Ijebu-North',\n" +
            "            'Ijebu-North-East',\n" +
            "            'Ijebu-Ode',\n" +
            "            'Ikenne',\n" +
            "            'Imeko-Afon',\n" +
            "            'Ipokia',\n" +
            "            'Obafemi-Owode',\n" +
            "            'Odeda',\n" +
            "            'Odogbolu',\n" +
            "            'Ogun-Waterside',\n" +
            "            'Remo-North',\n" +
            "            'Shagamu',\n" +
            "            'Yewa North'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Ondo',\n" +
            "        'lgas': [\n" +
            "            'Akoko North-East',\n" +
            "            'Akoko North-West',\n" +
            "            'Akoko South-West',\n" +
            "            'Akoko South-East',\n" +
            "            'Akure-North',\n" +
            "            'Akure-South',\n" +
            "            'Ese-Odo',\n" +
            "            'Idanre',\n" +
            "            'Ifedore',\n" +
            "            'Ilaje',\n" +
            "            'Ile-Oluji-Okeigbo',\n" +
            "            'Irele',\n" +
            "            'Odigbo',\n" +
            "            'Okitipupa',\n" +
            "            'Ondo West',\n" +
            "            'Ondo-East',\n" +
            "            'Ose',\n" +
            "            'Owo'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Osun',\n" +
            "        'lgas': [\n" +
            "            'Atakumosa West',\n" +
            "            'Atakumosa East',\n" +
            "            'Ayedaade',\n" +
            "            'Ayedire',\n" +
            "            'Boluwaduro',\n" +
            "            'Boripe',\n" +
            "            'Ede South',\n" +
            "            'Ede North',\n" +
            "            'Egbedore',\n" +
            "            'Ejigbo',\n" +
            "            'Ife North',\n" +
            "            'Ife South',\n" +
            "            'Ife-Central',\n" +
            "            'Ife-East',\n" +
            "            'Ifelodun',\n" +
            "            'Ila',\n" +
            "            'Ilesa-East',\n" +
            "            'Ilesa-West',\n" +
            "            'Irepodun',\n" +
            "            'Irewole',\n" +
            "            'Isokan',\n" +
            "            'Iwo',\n" +
            "            'Obokun',\n" +
            "            'Odo-Otin',\n" +
            "            'Ola Oluwa',\n" +
            "            'Olorunda',\n" +
            "            'Oriade',\n" +
            "            'Orolu',\n" +
            "            'Osogbo'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Oyo',\n" +
            "        'lgas': [\n" +
            "            'Afijio',\n" +
            "            'Akinyele',\n" +
            "            'Atiba',\n" +
            "            'Atisbo',\n" +
            "            'Egbeda',\n" +
            "            'Ibadan North',\n" +
            "            'Ibadan North-East',\n" +
            "            'Ibadan North-West',\n" +
            "            'Ibadan South-East',\n" +
            "            'Ibadan South-West',\n" +
            "            'Ibarapa-Central',\n" +
            "            'Ibarapa-East',\n" +
            "            'Ibarapa-North',\n" +
            "            'Ido',\n" +
            "            'Ifedayo',\n" +
            "            'Irepo',\n" +
            "            'Iseyin',\n" +
            "            'Itesiwaju',\n" +
            "            'Iwajowa',\n" +
            "            'Kajola',\n" +
            "            'Lagelu',\n" +
            "            'Ogo-Oluwa',\n" +
            "            'Ogbomosho-North',\n" +
            "            'Ogbomosho-South',\n" +
            "            'Olorunsogo',\n" +
            "            'Oluyole',\n" +
            "            'Ona-Ara',\n" +
            "            'Orelope',\n" +
            "            'Ori-Ire',\n" +
            "            'Oyo-West',\n" +
            "            'Oyo-East',\n" +
            "            'Saki-East',\n" +
            "            'Saki-West',\n" +
            "            'Surulere'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Plateau',\n" +
            "        'lgas': [\n" +
            "            'Barkin-Ladi',\n" +
            "            'Bassa',\n" +
            "            'Bokkos',\n" +
            "            'Jos-East',\n" +
            "            'Jos-North',\n" +
            "            'Jos-South',\n" +
            "            'Kanam',\n" +
            "            'Kanke',\n" +
            "            'Langtang-North',\n" +
            "            'Langtang-South',\n" +
            "            'Mangu',\n" +
            "            'Mikang',\n" +
            "            'Pankshin',\n" +
            "            'Qua an Pan',\n" +
            "            'Riyom',\n" +
            "            'Shendam',\n" +
            "            'Wase'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Rivers',\n" +
            "        'lgas': [\n" +
            "            'Abua\\/Odual',\n" +
            "            'Ahoada-East',\n" +
            "            'Ahoada-West',\n" +
            "            'Akuku Toru',\n" +
            "            'Andoni',\n" +
            "            'Asari-Toru',\n" +
            "            'Bonny',\n" +
            "            'Degema',\n" +
            "            'Eleme',\n" +
            "            'Emuoha',\n" +
            "            'Etche',\n" +
            "            'Gokana',\n" +
            "            'Ikwerre',\n" +
            "            'Khana',\n" +
            "            'Obio\\/Akpor',\n" +
            "            'Ogba-Egbema-Ndoni',\n" +
            "            'Ogba\\/Egbema\\/Ndoni',\n" +
            "            'Ogu\\/Bolo',\n" +
            "            'Okrika',\n" +
            "            'Omuma',\n" +
            "            'Opobo\\/Nkoro',\n" +
            "            'Oyigbo',\n" +
            "            'Port-Harcourt',\n" +
            "            'Tai'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Sokoto',\n" +
            "        'lgas': [\n" +
            "            'Binji',\n" +
            "            'Bodinga',\n" +
            "            'Dange-Shuni',\n" +
            "            'Gada',\n" +
            "            'Goronyo',\n" +
            "            'Gudu',\n" +
            "            'Gwadabawa',\n" +
            "            'Illela',\n" +
            "            'Kebbe',\n" +
            "            'Kware',\n" +
            "            'Rabah',\n" +
            "            'Sabon Birni',\n" +
            "            'Shagari',\n" +
            "            'Silame',\n" +
            "            'Sokoto-North',\n" +
            "            'Sokoto-South',\n" +
            "            'Tambuwal',\n" +
            "            'Tangaza',\n" +
            "            'Tureta',\n" +
            "            'Wamako',\n" +
            "            'Wurno',\n" +
            "            'Yabo'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Taraba',\n" +
            "        'lgas': [\n" +
            "            'Ardo-Kola',\n" +
            "            'Bali',\n" +
            "            'Donga',\n" +
            "            'Gashaka',\n" +
            "            'Gassol',\n" +
            "            'Ibi',\n" +
            "            'Jalingo',\n" +
            "            'Karim-Lamido',\n" +
            "            'Kurmi',\n" +
            "            'Lau',\n" +
            "            'Sardauna',\n" +
            "            'Takum',\n" +
            "            'Ussa',\n" +
            "            'Wukari',\n" +
            "            'Yorro',\n" +
            "            'Zing'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Yobe',\n" +
            "        'lgas': [\n" +
            "            'Bade',\n" +
            "            'Bursari',\n" +
            "            'Damaturu',\n" +
            "            'Fika',\n" +
            "            'Fune',\n" +
            "            'Geidam',\n" +
            "            'Gujba',\n" +
            "            'Gulani',\n" +
            "            'Jakusko',\n" +
            "            'Karasuwa',\n" +
            "            'Machina',\n" +
            "            'Nangere',\n" +
            "            'Nguru',\n" +
            "            'Potiskum',\n" +
            "            'Tarmuwa',\n" +
            "            'Yunusari',\n" +
            "            'Yusufari'\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        'state': 'Zamfara',\n" +
            "        'lgas': [\n" +
            "            'Anka',\n" +
            "            'Bakura',\n" +
            "            'Birnin Magaji/Kiyaw',\n" +
            "            'Bukkuyum',\n" +
            "            'Bungudu',\n" +
            "            'Gummi',\n" +
            "            'Gusau',\n" +
            "            'Isa',\n" +
            "            'Kaura-Namoda',\n" +
            "            'Kiyawa',\n" +
            "            'Maradun',\n" +
            "            'Maru',\n" +
            "            'Shinkafi',\n" +
            "            'Talata-Mafara',\n" +
            "            'Tsafe',\n" +
            "            'Zurmi'\n" +
            "        ]\n" +
            "    }\n" +
            "];";

    // Image bytes are kept as a string in their own preferences file.
    public static void saveProfileImage(Context c, byte[] data) {
        // The key is removed and committed as its own write before the new value goes in. Between
        // the two commits the key is absent, so getProfileImage called from another thread in that
        // gap returns null.
        SharedPreferences.Editor prefs = c.getSharedPreferences("imagebyteprofile", MODE_PRIVATE).edit().remove("imagestringprofile");
        prefs.commit();
        // A fresh editor is taken after the first commit. The second write therefore starts from a
        // store that no longer holds the old string.
        SharedPreferences.Editor editor = c.getSharedPreferences("imagebyteprofile", MODE_PRIVATE).edit();

        // Encodings.DEFAULT must be a Charset, because the String(byte[], String) form would force
        // a checked UnsupportedEncodingException that this method does not handle. getProfileImage
        // re-encodes with the same charset, so it gets back the same bytes only when the data
        // decodes cleanly under it. Malformed sequences are replaced during decoding.
        editor.putString("imagestringprofile", new String(data, Encodings.DEFAULT));
        // commit writes to disk on the calling thread and returns a boolean, which is ignored
        // here. A failed write is therefore silent, and on the main thread the call blocks until
        // the file is written.
        editor.commit();
    }
    /**
     * Same remove-then-write pattern as saveProfileImage, but the file is "productimage" and the
     * key is "productimagestring", so product and profile images never overwrite each other.
     * getOrderImage, setProductImageUrl and setProductImage all route to this file.
     */
    public  static void saveProductImage(Context c, byte[] data) {
        SharedPreferences.Editor prefs = c.getSharedPreferences("productimage", MODE_PRIVATE).edit().remove("productimagestring");
        prefs.commit();
        SharedPreferences.Editor editor = c.getSharedPreferences("productimage", MODE_PRIVATE).edit();

        editor.putString("productimagestring", new String(data, Encodings.DEFAULT));
        editor.commit();
    }
    /**
     * Returns null when nothing has been saved, because the null default passes straight through.
     * Callers must check for null before decoding the bytes into an image.
     */
    public static byte[] getProductImage(Context c) {
        SharedPreferences prefs = c.getSharedPreferences(
                "productimage", MODE_PRIVATE);

        String def = null;
        String string = prefs.getString("productimagestring", def);
        if (string != null) {
            // Re-encodes with the same charset that saveProductImage used to decode. A string that
            // came through that save path therefore yields the bytes it was built from, within the
            // charset rule noted in saveProfileImage.
            return string.getBytes(Encodings.DEFAULT);
        } else {
            return null;
        }
    }

    /**
     * Reads the same file and key that saveProfileImage writes. getShopImage and getStoreImage
     * return this too, while getProfilePhoto reads a different pair.
     */
    public static byte[] getProfileImage(Context c) {
        SharedPreferences prefs = c.getSharedPreferences(
                "imagebyteprofile", MODE_PRIVATE);

        String def = null;
        String string = prefs.getString("imagestringprofile", def);
        if (string != null) {
            return string.getBytes(Encodings.DEFAULT);
        } else {
            return null;
        }
    }


    /**
     * Boxed Booleans that start at false. They are not stored, so every new process starts them at
     * false again. loggedIn changes through setLoggedIn, logout and refreshUserData. The other
     * flags are assigned directly by callers or, for productsLoaded, through setProductsLoaded.
     */
    public Boolean loggedIn = false;
    public Boolean customersLoaded = false;
    /**
     * setProductsLoaded turns only the exact text "YES" into true. Any other text, including null
     * or "yes", sets this to false.
     */
    public Boolean productsLoaded = false;
    public Boolean ordersLoaded = false;
    public Boolean paymentsLoaded = false;
    public Boolean chatsLoaded = false;
    public Boolean notificationsLoaded = false;
    /**
     * Running totals kept only in memory as boxed Doubles starting at 0.0. Nothing shown here
     * stores or resets them, and logout leaves them untouched, so they hold whatever callers last
     * assigned until the process ends.
     */
    public Double totalSales = 0.0;
    public Double totalOrders = 0.0;
    public Double totalPayments = 0.0;
    public Double walletBalance = 0.0;
    public Boolean profileLoaded = false;


    /**
     * Returns the same immutable String each time. Parsing it into states and their lists is up to
     * the caller.
     */
    public String getStates(){
        return states;
    }


    /**
     * In-memory lists that start empty on every launch. logout does not clear them, so they keep
     * their content across a log-out within one process.
     */
    private ArrayList<Customer> customers = new ArrayList<>();
    private ArrayList<Product> products = new ArrayList<>();



    /**
     * Returns the live list, not a copy. Adding to or removing from the result changes what every
     * other caller of getCustomers or getShopCustomers sees.
     */
    public ArrayList<Customer> getCustomers() {
        return customers;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    /**
     * Swaps the reference. Code that still holds the list from an earlier getCustomers call keeps
     * the old list and will not see later changes. Passing null makes getCustomers return null.
     */
    public void setCustomers(ArrayList<Customer> customers) {
        this.customers = customers;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }



    String industries = "{\n" +
            "    'Agriculture',\n" +
            "    '\u200bConstruction/Real Estate',\n" +
            "    'Consumer Goods',\n" +
            "    '\u200bFinancial Services',\n" +
            "    'Healthcare',\n" +
            "    'Industrial Goods',\n" +
            "    'Information & Communications Technology',\n" +
            "    '\u200bNatural Resources',\n" +
            "    'Professional Services',\n" +
            "    '\u200b\u200b\u200bOil & Gas',\n" +
            "    'Utilities',\n" +
            "    'Retail'\n" +
            "}";

    /**
     * A JSON-like array of bank objects with code, id and name. Codes are strings so that leading
     * zeros such as '044' survive, and they are three or six digits long. Ids rise along the list.
     * Code '090175' appears on two entries, so a lookup by code can match more than one bank,
     * while an id picks out one.
     */
    String banks = "[\n" +
            "    {\n" +
            "        code: '044',\n" +
            "        id: 1,\n" +
            "        'name': 'Access Bank'\n" +
            "    }, {\n" +
            "        code: '023',\n" +
            "        id: 2,\n" +
            "        name: 'Citi Bank'\n" +
            "    }, {\n" +
            "        code: '050',\n" +
            "        id: 4,\n" +
            "        name: 'EcoBank PLC'\n" +
            "    }, {\n" +
            "        code: '011',\n" +
            "        id: 5,\n" +
            "        name: 'First Bank PLC'\n" +
            "    }, {\n" +
            "        code: '214',\n" +
            "        id: 6,\n" +
            "        name: 'First City Monument Bank'\n" +
            "    }, {\n" +
            "        code: '070',\n" +
            "        id: 7,\n" +
            "        name: 'Fidelity Bank'\n" +
            "    }, {\n" +
            "        code: '058',\n" +
            "        id: 8,\n" +
            "        name: 'Guaranty Trust Bank'\n" +
            "    }, {\n" +
            "        code: '076',\n" +
            "        id: 9,\n" +
            "        name: 'Polaris bank'\n" +
            "    }, {\n" +
            "        code: '221',\n" +
            "        id: 10,\n" +
            "        name: 'Stanbic IBTC Bank'\n" +
            "    }, {\n" +
            "        code: '068',\n" +
            "        id: 11,\n" +
            "        name: 'Standard Chaterted bank PLC'\n" +
            "    }, {\n" +
            "        code: '232',\n" +
            "        id: 12,\n" +
            "        name: 'Sterling Bank PLC'\n" +
            "    }, {\n" +
            "        code: '033',\n" +
            "        id: 13,\n" +
            "        name: 'United Bank for Africa'\n" +
            "    }, {\n" +
            "        code: '032',\n" +
            "        id: 14,\n" +
            "        name: 'Union Bank PLC'\n" +
            "    }, {\n" +
            "        code: '035',\n" +
            "        id: 15,\n" +
            "        name: 'Wema Bank PLC'\n" +
            "    }, {\n" +
            "        code: '057',\n" +
            "        id: 16,\n" +
            "        name: 'Zenith bank PLC'\n" +
            "    }, {\n" +
            "        code: '215',\n" +
            "        id: 17,\n" +
            "        name: 'Unity Bank PLC'\n" +
            "    }, {\n" +
            "        code: '101',\n" +
            "        id: 18,\n" +
            "        name: 'ProvidusBank PLC'\n" +
            "    }, {\n" +
            "        code: '082',\n" +
            "        id: 183,\n" +
            "        name: 'Keystone Bank'\n" +
            "    }, {\n" +
            "        code: '301',\n" +
            "        id: 184,\n" +
            "        name: 'Jaiz Bank'\n" +
            "    }, {\n" +
            "        code: '030',\n" +
            "        id: 186,\n" +
            "        name: 'Heritage Bank'\n" +
            "    }, {\n" +
            "        code: '100',\n" +
            "        id: 231,\n" +
            "        name: 'Suntrust Bank'\n" +
            "    }, {\n" +
            "        code: '608',\n" +
            "        id: 252,\n" +
            "        name: 'FINATRUST MICROFINANCE BANK'\n" +
            "    }, {\n" +
            "        code: '090175',\n" +
            "        id: 253,\n" +
            "        name: 'Rubies Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090267',\n" +
            "        id: 254,\n" +
            "        name: 'Kuda'\n" +
            "    }, {\n" +
            "        code: '090115',\n" +
            "        id: 258,\n" +
            "        name: 'TCF MFB'\n" +
            "    }, {\n" +
            "        code: '400001',\n" +
            "        id: 259,\n" +
            "        name: 'FSDH Merchant Bank'\n" +
            "    }, {\n" +
            "        code: '502',\n" +
            "        id: 260,\n" +
            "        name: 'Rand merchant Bank'\n" +
            "    }, {\n" +
            "        code: '103',\n" +
            "        id: 301,\n" +
            "        name: 'Globus Bank'\n" +
            "    }, {\n" +
            "        code: '327',\n" +
            "        id: 389,\n" +
            "        name: 'Paga'\n" +
            "    }, {\n" +
            "        code: '000026',\n" +
            "        id: 395,\n" +
            "        name: 'Taj Bank Limited'\n" +
            "    }, {\n" +
            "        code: '100022',\n" +
            "        id: 596,\n" +
            "        name: 'GoMoney'\n" +
            "    }, {\n" +
            "        code: '090180',\n" +
            "        id: 597,\n" +
            "        name: 'AMJU Unique Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090393',\n" +
            "        id: 638,\n" +
            "        name: 'BRIDGEWAY MICROFINANCE BANK'\n" +
            "    }, {\n" +
            "        code: '090328',\n" +
            "        id: 639,\n" +
            "        name: 'Eyowo MFB'\n" +
            "    }, {\n" +
            "        code: '090281',\n" +
            "        id: 640,\n" +
            "        name: 'Mint-Finex MICROFINANCE BANK'\n" +
            "    }, {\n" +
            "        code: '070006',\n" +
            "        id: 659,\n" +
            "        name: 'Covenant Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090110',\n" +
            "        id: 660,\n" +
            "        name: 'VFD Micro Finance Bank'\n" +
            "    }, {\n" +
            "        code: '090317',\n" +
            "        id: 661,\n" +
            "        name: 'PatrickGold Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090325',\n" +
            "        id: 728,\n" +
            "        name: 'Sparkle'\n" +
            "    }, {\n" +
            "        code: '305',\n" +
            "        id: 784,\n" +
            "        name: 'Paycom'\n" +
            "    }, {\n" +
            "        code: '070001',\n" +
            "        id: 811,\n" +
            "        name: 'NPF MicroFinance Bank'\n" +
            "    }, {\n" +
            "        code: '110001',\n" +
            "        id: 812,\n" +
            "        name: 'PayAttitude Online'\n" +
            "    }, {\n" +
            "        code: '100027',\n" +
            "        id: 813,\n" +
            "        name: 'Intellifin'\n" +
            "    }, {\n" +
            "        code: '100032',\n" +
            "        id: 814,\n" +
            "        name: 'Contec Global Infotech Limited (NowNow)'\n" +
            "    }, {\n" +
            "        code: '100031',\n" +
            "        id: 815,\n" +
            "        name: 'FCMB Easy Account'\n" +
            "    }, {\n" +
            "        code: '100030',\n" +
            "        id: 816,\n" +
            "        name: 'EcoMobile'\n" +
            "    }, {\n" +
            "        code: '100029',\n" +
            "        id: 817,\n" +
            "        name: 'Innovectives Kesh'\n" +
            "    }, {\n" +
            "        code: '100026',\n" +
            "        id: 818,\n" +
            "        name: 'One Finance'\n" +
            "    }, {\n" +
            "        code: '100025',\n" +
            "        id: 819,\n" +
            "        name: 'Zinternet Nigera Limited'\n" +
            "    }, {\n" +
            "        code: '100023',\n" +
            "        id: 820,\n" +
            "        name: 'TagPay'\n" +
            "    }, {\n" +
            "        code: '100021',\n" +
            "        id: 821,\n" +
            "        name: 'Eartholeum'\n" +
            "    }, {\n" +
            "        code: '100020',\n" +
            "        id: 822,\n" +
            "        name: 'MoneyBox'\n" +
            "    }, {\n" +
            "        code: '100019',\n" +
            "        id: 824,\n" +
            "        name: 'Fidelity Mobile'\n" +
            "    }, {\n" +
            "        code: '000019',\n" +
            "        id: 825,\n" +
            "        name: 'Enterprise Bank'\n" +
            "    }, {\n" +
            "        code: '060001',\n" +
            "        id: 826,\n" +
            "        name: 'Coronation Merchant Bank'\n" +
            "    }, {\n" +
            "        code: '060002',\n" +
            "        id: 827,\n" +
            "        name: 'FBNQUEST Merchant Bank'\n" +
            "    }, {\n" +
            "        code: '060003',\n" +
            "        id: 828,\n" +
            "        name: 'Nova Merchant Bank'\n" +
            "    }, {\n" +
            "        code: '070007',\n" +
            "        id: 829,\n" +
            "        name: 'Omoluabi savings and loans'\n" +
            "    }, {\n" +
            "        code: '090001',\n" +
            "        id: 830,\n" +
            "        name: 'ASOSavings & Loans'\n" +
            "    }, {\n" +
            "        code: '090005',\n" +
            "        id: 831,\n" +
            "        name: 'Trustbond Mortgage Bank'\n" +
            "    }, {\n" +
            "        code: '090006',\n" +
            "        id: 832,\n" +
            "        name: 'SafeTrust '\n" +
            "    }, {\n" +
            "        code: '090107',\n" +
            "        id: 833,\n" +
            "        name: 'FBN Mortgages Limited'\n" +
            "    }, {\n" +
            "        code: '100024',\n" +
            "        id: 834,\n" +
            "        name: 'Imperial Homes Mortgage Bank'\n" +
            "    }, {\n" +
            "        code: '100028',\n" +
            "        id: 835,\n" +
            "        name: 'AG Mortgage Bank'\n" +
            "    }, {\n" +
            "        code: '070009',\n" +
            "        id: 836,\n" +
            "        name: 'Gateway Mortgage Bank'\n" +
            "    }, {\n" +
            "        code: '070010',\n" +
            "        id: 837,\n" +
            "        name: 'Abbey Mortgage Bank'\n" +
            "    }, {\n" +
            "        code: '070011',\n" +
            "        id: 838,\n" +
            "        name: 'Refuge Mortgage Bank'\n" +
            "    }, {\n" +
            "        code: '070012',\n" +
            "        id: 839,\n" +
            "        name: 'Lagos Building Investment Company'\n" +
            "    }, {\n" +
            "        code: '070013',\n" +
            "        id: 840,\n" +
            "        name: 'Platinum Mortgage Bank'\n" +
            "    }, {\n" +
            "        code: '070014',\n" +
            "        id: 841,\n" +
            "        name: 'First Generation Mortgage Bank'\n" +
            "    }, {\n" +
            "        code: '070015',\n" +
            "        id: 842,\n" +
            "        name: 'Brent Mortgage Bank'\n" +
            "    }, {\n" +
            "        code: '070016',\n" +
            "        id: 843,\n" +
            "        name: 'Infinity Trust Mortgage Bank'\n" +
            "    }, {\n" +
            "        code: '090003',\n" +
            "        id: 844,\n" +
            "        name: 'Jubilee-Life Mortgage  Bank'\n" +
            "    }, {\n" +
            "        code: '070017',\n" +
            "        id: 845,\n" +
            "        name: 'Haggai Mortgage Bank Limited'\n" +
            "    }, {\n" +
            "        code: '090108',\n" +
            "        id: 846,\n" +
            "        name: 'New Prudential Bank'\n" +
            "    }, {\n" +
            "        code: '070002',\n" +
            "        id: 847,\n" +
            "        name: 'Fortis Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '070008',\n" +
            "        id: 848,\n" +
            "        name: 'Page Financials'\n" +
            "    }, {\n" +
            "        code: '090004',\n" +
            "        id: 849,\n" +
            "        name: 'Parralex Microfinance bank'\n" +
            "    }, {\n" +
            "        code: '090097',\n" +
            "        id: 850,\n" +
            "        name: 'Ekondo MFB'\n" +
            "    }, {\n" +
            "        code: '090112',\n" +
            "        id: 851,\n" +
            "        name: 'Seed Capital Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090114',\n" +
            "        id: 852,\n" +
            "        name: 'Empire trust MFB'\n" +
            "    }, {\n" +
            "        code: '090116',\n" +
            "        id: 853,\n" +
            "        name: 'AMML MFB'\n" +
            "    }, {\n" +
            "        code: '090117',\n" +
            "        id: 854,\n" +
            "        name: 'Boctrust Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090118',\n" +
            "        id: 855,\n" +
            "        name: 'IBILE Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090119',\n" +
            "        id: 856,\n" +
            "        name: 'Ohafia Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090120',\n" +
            "        id: 857,\n" +
            "        name: 'Wetland Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090121',\n" +
            "        id: 858,\n" +
            "        name: 'Hasal Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090122',\n" +
            "        id: 859,\n" +
            "        name: 'Gowans Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090123',\n" +
            "        id: 860,\n" +
            "        name: 'Verite Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090124',\n" +
            "        id: 861,\n" +
            "        name: 'Xslnce Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090125',\n" +
            "        id: 862,\n" +
            "        name: 'Regent Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090126',\n" +
            "        id: 863,\n" +
            "        name: 'Fidfund Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090127',\n" +
            "        id: 864,\n" +
            "        name: 'BC Kash Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090128',\n" +
            "        id: 865,\n" +
            "        name: 'Ndiorah Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090129',\n" +
            "        id: 866,\n" +
            "        name: 'Money Trust Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090130',\n" +
            "        id: 867,\n" +
            "        name: 'Consumer Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090131',\n" +
            "        id: 868,\n" +
            "        name: 'Allworkers Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090132',\n" +
            "        id: 869,\n" +
            "        name: 'Richway Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090133',\n" +
            "        id: 870,\n" +
            "        name: ' AL-Barakah Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090134',\n" +
            "        id: 871,\n" +
            "        name: 'Accion Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090135',\n" +
            "        id: 872,\n" +
            "        name: 'Personal Trust Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090136',\n" +
            "        id: 873,\n" +
            "        name: 'Baobab Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090137',\n" +
            "        id: 874,\n" +
            "        name: 'PecanTrust Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090138',\n" +
            "        id: 875,\n" +
            "        name: 'Royal Exchange Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090139',\n" +
            "        id: 876,\n" +
            "        name: 'Visa Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090140',\n" +
            "        id: 877,\n" +
            "        name: 'Sagamu Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090141',\n" +
            "        id: 878,\n" +
            "        name: 'Chikum Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090142',\n" +
            "        id: 879,\n" +
            "        name: 'Yes Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090143',\n" +
            "        id: 880,\n" +
            "        name: 'Apeks Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090144',\n" +
            "        id: 881,\n" +
            "        name: 'CIT Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090145',\n" +
            "        id: 882,\n" +
            "        name: 'Fullrange Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090146',\n" +
            "        id: 883,\n" +
            "        name: 'Trident Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090147',\n" +
            "        id: 884,\n" +
            "        name: 'Hackman Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090148',\n" +
            "        id: 885,\n" +
            "        name: 'Bowen Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090149',\n" +
            "        id: 886,\n" +
            "        name: 'IRL Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090150',\n" +
            "        id: 887,\n" +
            "        name: 'Virtue Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090151',\n" +
            "        id: 888,\n" +
            "        name: 'Mutual Trust Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090152',\n" +
            "        id: 889,\n" +
            "        name: 'Nagarta Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090153',\n" +
            "        id: 890,\n" +
            "        name: 'FFS Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090154',\n" +
            "        id: 891,\n" +
            "        name: 'CEMCS Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090155',\n" +
            "        id: 892,\n" +
            "        name: 'La  Fayette Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090156',\n" +
            "        id: 893,\n" +
            "        name: 'e-Barcs Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090157',\n" +
            "        id: 894,\n" +
            "        name: 'Infinity Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090158',\n" +
            "        id: 895,\n" +
            "        name: 'Futo Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090159',\n" +
            "        id: 896,\n" +
            "        name: 'Credit Afrique Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090160',\n" +
            "        id: 897,\n" +
            "        name: 'Addosser Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090161',\n" +
            "        id: 898,\n" +
            "        name: 'Okpoga Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090162',\n" +
            "        id: 899,\n" +
            "        name: 'Stanford Microfinance Bak'\n" +
            "    }, {\n" +
            "        code: '090164',\n" +
            "        id: 900,\n" +
            "        name: 'First Royal Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090165',\n" +
            "        id: 901,\n" +
            "        name: 'Petra Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090166',\n" +
            "        id: 902,\n" +
            "        name: 'Eso-E Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090167',\n" +
            "        id: 903,\n" +
            "        name: 'Daylight Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090168',\n" +
            "        id: 904,\n" +
            "        name: 'Gashua Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090169',\n" +
            "        id: 905,\n" +
            "        name: 'Alpha Kapital Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090171',\n" +
            "        id: 906,\n" +
            "        name: 'Mainstreet Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090172',\n" +
            "        id: 907,\n" +
            "        name: 'Astrapolaris Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090173',\n" +
            "        id: 908,\n" +
            "        name: 'Reliance Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090174',\n" +
            "        id: 909,\n" +
            "        name: 'Malachy Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090175',\n" +
            "        id: 910,\n" +
            "        name: 'HighStreet Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090176',\n" +
            "        id: 911,\n" +
            "        name: 'Bosak Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090177',\n" +
            "        id: 912,\n" +
            "        name: 'Lapo Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090178',\n" +
            "        id: 913,\n" +
            "        name: 'GreenBank Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090179',\n" +
            "        id: 914,\n" +
            "        name: 'FAST Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090188',\n" +
            "        id: 915,\n" +
            "        name: 'Baines Credit Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090189',\n" +
            "        id: 916,\n" +
            "        name: 'Esan Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090190',\n" +
            "        id: 917,\n" +
            "        name: 'Mutual Benefits Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090191',\n" +
            "        id: 918,\n" +
            "        name: 'KCMB Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090192',\n" +
            "        id: 919,\n" +
            "        name: 'Midland Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090193',\n" +
            "        id: 920,\n" +
            "        name: 'Unical Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090194',\n" +
            "        id: 921,\n" +
            "        name: 'NIRSAL Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090195',\n" +
            "        id: 922,\n" +
            "        name: 'Grooming Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090196',\n" +
            "        id: 923,\n" +
            "        name: 'Pennywise Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090197',\n" +
            "        id: 924,\n" +
            "        name: 'ABU Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090198',\n" +
            "        id: 925,\n" +
            "        name: 'RenMoney Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090205',\n" +
            "        id: 926,\n" +
            "        name: 'New Dawn Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090251',\n" +
            "        id: 927,\n" +
            "        name: 'UNN MFB'\n" +
            "    }, {\n" +
            "        code: '090258',\n" +
            "        id: 928,\n" +
            "        name: 'Imo State Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090259',\n" +
            "        id: 929,\n" +
            "        name: 'Alekun Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090260',\n" +
            "        id: 930,\n" +
            "        name: 'Above Only Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090261',\n" +
            "        id: 931,\n" +
            "        name: 'Quickfund Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090262',\n" +
            "        id: 932,\n" +
            "        name: 'Stellas Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090263',\n" +
            "        id: 933,\n" +
            "        name: 'Navy Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090264',\n" +
            "        id: 934,\n" +
            "        name: 'Auchi Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090265',\n" +
            "        id: 935,\n" +
            "        name: 'Lovonus Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090266',\n" +
            "        id: 936,\n" +
            "        name: 'Uniben Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090268',\n" +
            "        id: 937,\n" +
            "        name: 'Adeyemi College Staff Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090269',\n" +
            "        id: 938,\n" +
            "        name: 'Greenville Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090270',\n" +
            "        id: 939,\n" +
            "        name: 'AB Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090271',\n" +
            "        id: 940,\n" +
            "        name: 'Lavender Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090272',\n" +
            "        id: 941,\n" +
            "        name: 'Olabisi Onabanjo University Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090273',\n" +
            "        id: 942,\n" +
            "        name: 'Emeralds Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090276',\n" +
            "        id: 943,\n" +
            "        name: 'Trustfund Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '090277',\n" +
            "        id: 944,\n" +
            "        name: 'Al-Hayat Microfinance Bank'\n" +
            "    }, {\n" +
            "        code: '100001',\n" +
            "        id: 945,\n" +
            "        name: 'FET'\n" +
            "    }, {\n" +
            "        code: '100003',\n" +
            "        id: 946,\n" +
            "        name: 'Parkway-ReadyCash'\n" +
            "    }, {\n" +
            "        code: '100005',\n" +
            "        id: 947,\n" +
            "        name: 'Cellulant'\n" +
            "    }, {\n" +
            "        code: '100006',\n" +
            "        id: 948,\n" +
            "        name: 'eTranzact'\n" +
            "    }, {\n" +
            "        code: '100007',\n" +
            "        id: 949,\n" +
            "        name: 'Stanbic IBTC @ease wallet'\n" +
            "    }, {\n" +
            "        code: '100008',\n" +
            "        id: 950,\n" +
            "        name: 'Ecobank Xpress Account'\n" +
            "    }, {\n" +
            "        code: '100009',\n" +
            "        id: 951,\n" +
            "        name: 'GTMobile'\n" +
            "    }, {\n" +
            "        code: '100010',\n" +
            "        id: 952,\n" +
            "        name: 'TeasyMobile'\n" +
            "    }, {\n" +
            "        code: '100011',\n" +
            "        id: 953,\n" +
            "        name: 'Mkudi'\n" +
            "    }, {\n" +
            "        code: '100012',\n" +
            "        id: 954,\n" +
            "        name: 'VTNetworks'\n" +
            "    }, {\n" +
            "        code: '100013',\n" +
            "        id: 955,\n" +
            "        name: 'AccessMobile'\n" +
            "    }, {\n" +
            "        code: '100014',\n" +
            "        id: 956,\n" +
            "        name: 'FBNMobile'\n" +
            "    }, {\n" +
            "        code: '100015',\n" +
            "        id: 957,\n" +
            "        name: 'Kegow'\n" +
            "    }, {\n" +
            "        code: '100016',\n" +
            "        id: 958,\n" +
            "        name: 'FortisMobile'\n" +
            "    }, {\n" +
            "        code: '100017',\n" +
            "        id: 959,\n" +
            "        name: 'Hedonmark'\n" +
            "    }, {\n" +
            "        code: '100018',\n" +
            "        id: 960,\n" +
            "        name: 'ZenithMobile'\n" +
            "    }, {\n" +
            "        code: '110002',\n" +
            "        id: 961,\n" +
            "        name: 'Flutterwave Technology Solutions Limited'\n" +
            "    }, {\n" +
            "        code: '999999',\n" +
            "        id: 962,\n" +
            "        name: 'NIP Virtual Bank'\n" +
            "    }\n" +
            "]";

    /**
     * Null until onCreate assigns it. Any getter or setter below that reaches it before then
     * throws a NullPointerException. The static image helpers avoid this because they go to
     * SharedPreferences directly.
     */
    PermissionPrefs permissionPrefs;

    /**
     * Reads "oid". None of the alias getters below return this key.
     */
    public String getOid(){
        return permissionPrefs.getString("oid");
    }
    /**
     * Writes under "referalCode", spelled exactly like that. Any reader must use the same spelling
     * to find the value.
     */
    public void setReferral(String code){
        permissionPrefs.putString("referalCode", code);
    }
    /**
     * Changes only the in-memory flag. The stored "isLoggedin" value stays as it was, so the next
     * refreshUserData can overwrite this flag from the store.
     */
    public void setLoggedIn(Boolean bools){
        loggedIn = bools;
    }

    /**
     * Stores the chatbot configuration as one raw string. chatbotConfig returns it unparsed, so
     * any structure inside it is the caller's concern.
     */
    public void setChatbotConfig(String chatbot){
        permissionPrefs.putString("chatbotconfig", chatbot);
    }
    public String chatbotConfig(){
        return permissionPrefs.getString("chatbotconfig");
    }
    /**
     * The transaction getters read keys that start with "set_history". The "set_" prefix is part
     * of the stored key name, not a verb, so a writer must use the full name.
     */
    public String getTransactionAmount(){
        return permissionPrefs.getString("set_historytransaction_amount");
    }

    /**
     * Reads the stored order data for a customer as raw text. getOrderTotal and getPaymentAmount
     * read separate keys rather than deriving their values from this one.
     */
    public String getOrderValues(){
        return permissionPrefs.getString("set_customerorderdata_list");
    }
    public String customerListAmountCurrency(){
        return permissionPrefs.getString("set_customerlistamountcurrency");
    }

    public String getTransactionCurrency(){
        return permissionPrefs.getString("set_historytransaction_currency");
    }
    public String getOrderTotal(){
        return permissionPrefs.getString("set_customerordertotal");
    }
    /**
     * Reads the customer-list email key, which is separate from "email". getEmail returns the
     * merchant's own address from that other key.
     */
    public String getEmailAddress(){
        return permissionPrefs.getString("set_customerlistemailaddress");
    }
    public String getTransactionCustomerName(){
        return permissionPrefs.getString("set_historycustomer_name");
    }
    public String getPaymentAmount(){
        return permissionPrefs.getString("set_customertotal_amount");
    }
    public String getFacebookAddress(){
        return permissionPrefs.getString("set_customerlistfacebooknumber");
    }
    /**
     * Reads the product name of the selected history entry. It is separate from
     * "productselectedname", which setProductName writes for the product picked for sending.
     */
    public String getTransactionProductName(){
        return permissionPrefs.getString("set_historyproduct_name");

    }public String janjaBusinessName(){
        return permissionPrefs.getString("janjabusinessname");
    }
    public String getTransactionStatus(){
        return permissionPrefs.getString("set_historytransaction_status");
    }
    public String getTransactionReceipt(){
        return permissionPrefs.getString("set_historytransaction_number");
    }
    /**
     * The selected customer's name and phone keys. getCustomerPhone also serves as the recipient
     * through getRecipientId and getDefaultRecipientId.
     */
    public String getCustomerName(){
        return permissionPrefs.getString("set_customercustomer_name");
    }
    public String getCustomerPhone(){
        return permissionPrefs.getString("set_customerphone_number");
    }
    /**
     * Reads the selected customer's WhatsApp number from the customer-list key. getWhatsAppNumber,
     * with a capital A, returns the merchant's bot number from "dedicated_number" instead.
     */
    public String getWhatsappNumber(){
        return permissionPrefs.getString("set_customerlistwhatsappnumber");
    }
    public String getTransactionTime(){
        return permissionPrefs.getString("set_historypayment_time");
    }
    /**
     * Returns the push token stored under "set_fcmtoken". Neither requestToken nor the "token" key
     * has anything to do with this value.
     */
    public String getNotificationToken(){
        return permissionPrefs.getString("set_fcmtoken");
    }
    /**
     * Reads "phonenum", which logout writes back as an empty string. getPhone,
     * getBusinessPhoneNumber, getDefaultPhone and getPermittedPhone all return this same value.
     */
    public String getPhoneNumber(){
        return permissionPrefs.getString("phonenum");
    }
    public String fullName(){
        return permissionPrefs.getString("fullname");
    }
    /**
     * Reads the "phonenumberserver" key, which is separate from "phonenum". logout blanks only
     * "phonenum", so after a log-out this one reflects only what clearAll left.
     */
    public String phoneNumberServer(){
        return permissionPrefs.getString("phonenumberserver");
    }
    /**
     * The whole store is cleared first, and then these keys are written back as empty strings.
     * Getters that compare with "" will then see the empty value rather than whatever clearAll
     * leaves behind. Swapping the two steps would wipe out the blanks. The log-in count outlives
     * the log-out, as the review prompt counts log-ins across sessions.
     */
    public void logout(){
        // The count has to be read before clearAll runs, or it would be gone by the time it is
        // written back. For example, a stored count of 5 is read as 5, the store is cleared, and
        // then 5 is put back, so getLaunchCount still returns 5 after the log-out.
        int launchCount = getLaunchCount();
        // Clears the whole store behind PermissionPrefs, including credentials, the token, setup
        // flags and notification counts. Only the keys written after this line hold known values
        // once the log-out finishes.
        permissionPrefs.clearAll(getApplicationContext());
        permissionPrefs.putInt("login_number_times", launchCount);
        // An empty "isLoggedin" makes refreshUserData set loggedIn to false, because only the
        // exact text "truth" counts as logged in.
        permissionPrefs.putString("isLoggedin", "");
        permissionPrefs.putString("phonenum", "");
        // The blanked token is refilled only when requestToken runs again, which happens in
        // onCreate. Until the next process start, getToken and its four aliases return the empty
        // string.
        permissionPrefs.putString("token","");
        // These two calls write empty strings for the customer list and the review keys. That is
        // what lets totalReviewers and averageRating take their empty-string branch and return 0
        // after a log-out.
        clearCustomerList();
        clearReviewStats();
        // Ends by setting the in-memory flag. The customer and product lists, the totals, the
        // loaded flags and the notification fields are not reset, so they keep their values until
        // the process restarts.
        setLoggedIn(false);
    }
    /**
     * Blanks only the stored customer list. The in-memory customers list and the stored
     * "customerIds" selection are left unchanged.
     */
    public void clearCustomerList(){
        permissionPrefs.putString("customerList", "");
    }
    /**
     * Besides the two review keys, this also blanks "customerList". Calling it on its own
     * therefore clears the stored customer list as well.
     */
    public void clearReviewStats(){
        permissionPrefs.putString("totalreviewers","");
        permissionPrefs.putString("customerList","");
        permissionPrefs.putString("averagerating","");
    }
    /**
     * Reads "businessname". getShopName, getAccountName, getSharingName, getAppName, getTitle and
     * getTabTitle all return this same value.
     */
    public String getBusinessName(){
        return permissionPrefs.getString("businessname");
    }
    public String getState(){
        return permissionPrefs.getString("state");
    }
    /**
     * Reads the merchant's chosen industry. It is not checked against the industries text above.
     */
    public String industry(){return permissionPrefs.getString("industry");}
    /**
     * The site link lives under "engaugeSite". getWebsite and getStoreSource read it back through
     * getSiteLink.
     */
    public void setSiteLink(String site){
        permissionPrefs.putString("engaugeSite", site);
    }
    public String getSiteLink(){
        return permissionPrefs.getString("engaugeSite");
    }
    public String businessAddress(){
        return permissionPrefs.getString("businessAddress");
    }

    /**
     * Returns the imported contacts as one raw string. Any list structure inside it has to be
     * parsed by the caller.
     */
    public String importedContacts(){
        return permissionPrefs.getString("importedContacts");
    }
    public String getTransactionPaymentMethod(){
        return permissionPrefs.getString("set_historytransaction_type");
    }
    /**
     * getDescription is an alias for this key.
     */
    public String getBusinessDescription(){
        return permissionPrefs.getString("businessdescription");
    }
    /**
     * An empty stored value gives 0.0. Otherwise the text is parsed, so "12" gives 12.0. Any other
     * text that is not a number makes Double.parseDouble throw NumberFormatException. The key is
     * read twice, once for the test and once for the parse.
     */
    public Double totalReviewers(){
        return permissionPrefs.getString("totalreviewers").equals("") ? 0.0 : Double.parseDouble(permissionPrefs.getString("totalreviewers"));
    }
    /**
     * An empty value is replaced by "0" before parsing, so an empty store gives 0.0f and "4.5"
     * gives 4.5f. Other text that is not a number throws NumberFormatException.
     */
    public Float averageRating(){
        return Float.parseFloat(permissionPrefs.getString("averagerating").equals("") ? "0" : permissionPrefs.getString("averagerating"));
    }
    /**
     * Returns a fixed code rather than a stored value. It does not change with the notification
     * that arrived last.
     */
    public String notificationTypeCode(){
        return "71";
    }
    /**
     * The "api_username" and "api_password" pair is separate from the "wwapi_username" and
     * "wwapi_password" pair read by getUsername and getPassword. The alias methods below pick one
     * pair or the other by name, so check which key a caller really gets.
     */
    public String getApiUsername(){
        return permissionPrefs.getString("api_username");
    }
    public String getApiPassword(){
        return permissionPrefs.getString("api_password");
    }
    /**
     * getMenuUsername returns this "wwapi_username" value. getMenuPassword, getUserPassword and
     * getStoredPassword all return "wwapi_password" through getPassword.
     */
    public String getUsername(){
        return permissionPrefs.getString("wwapi_username");
    }
    public String getPassword(){
        return permissionPrefs.getString("wwapi_password");
    }
    /**
     * Stores free text, with no check that it is "YES" or any other particular value. onboardSeen
     * returns it exactly as written.
     */
    public void setOnboardSeen(String onboard){
        permissionPrefs.putString("onboardseen",onboard);
    }
    public String onboardSeen(){
        return permissionPrefs.getString("onboardseen");
    }
    /**
     * Stores free text under "janjaprofileskip". janjaProfileSkip returns it unchanged, so callers
     * must agree on the values used.
     */
    public void setJanjaProfileSkip(String yesNo){
        permissionPrefs.putString("janjaprofileskip",yesNo);
    }
    public String janjaProfileSkip(){
        return permissionPrefs.getString("janjaprofileskip");
    }
    /**
     * onCreate calls these two readable-date setters on every launch, so the stored values always
     * describe the latest process start.
     */
    public void setReadableTimeEnd(String endtime){
        permissionPrefs.putString("readabletimeend", endtime);
    }
    public void setReadableTime(String time){
        permissionPrefs.putString("readabletime", time);
    }
    /**
     * Both timestamps are stored as strings. onCreate fills them on each launch, overwriting what
     * the previous launch wrote.
     */
    public void setStartTimestamp(String startTime){
        permissionPrefs.putString("starttimestamp", startTime);
    }
    public void setEndTimestamp(String endTime){
        permissionPrefs.putString("endtimestamp", endTime);
    }
    /**
     * Serialises the list as a JSON array, so an empty list is stored as "[]" and getCustomerIds
     * turns it back into an empty list. Gson writes a null list as the text null, which
     * getCustomerIds reads back as null rather than as an empty list.
     */
    public void saveCustomerIds(List<String> list){
        Gson gson = new Gson();
        String json = gson.toJson(list);
        permissionPrefs.putString("customerIds", json);
    }


    public List<String> getCustomerIds(){
        Gson gson = new Gson();
        String json = permissionPrefs.getString("customerIds");
        // A null or empty value gives a new, empty, modifiable list, so callers can add to it without a
        // null check.
        if(json == null || json.isEmpty()){
           return new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass carries the full List<String> type at runtime, so
            // Gson builds String elements. For example, the stored text ["c1","c2"] comes back as
            // a list of "c1" and "c2". Text that is not valid JSON makes Gson throw
            // JsonSyntaxException.
            Type type = new TypeToken<List<String>>() {}.getType();
            List<String> customerIds = (List<String>) gson.fromJson(json, type);
            return customerIds;
        }


    }
    /**
     * The four notification counts are stored ints read fresh on each call. The refresh methods
     * copy them into the public counter fields, which otherwise stay at their last copied values.
     */
    public int getOrderNotificationCount(){
        return permissionPrefs.getInt("order_notifications_num");
    }
    public int getPaymentNotificationCount(){
        return permissionPrefs.getInt("payment_notifications_num");
    }
    public int getGeneralNotificationCount(){
        return permissionPrefs.getInt("general_notifications_num");
    }
    public int getChatNotificationCount(){
        return permissionPrefs.getInt("chat_notifications_num");
    }
    /**
     * getShortCode returns this same "ussd" value.
     */
    public String getUssdCode(){
        return permissionPrefs.getString("ussd");
    }
    /**
     * Reads "login_token", which is separate from the "token" key that requestToken fills and
     * logout blanks. logout does not write this key back, so after clearAll it holds only what
     * clearAll left.
     */
    public String getAuthToken(){return permissionPrefs.getString("login_token");}
    /**
     * Reads "login_number_times", the one int that logout writes back after clearing.
     * getLoginCount reads the separate "loggeddashtime" key, and that one is not kept across a
     * log-out.
     */
    public int getLaunchCount() {
        return permissionPrefs.getInt("login_number_times");
    }
    // Fetches an API token and stores it in the preferences.
    public void requestToken(){
        // Method 0 is Volley's GET, and there is no request body. The call returns at once, and
        // the response arrives later on the main thread, so code that calls getToken straight
        // after requestToken can still see the old or empty value.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(0, "https://api.example/v0/token?username=android&password=<API_PASSWORD>", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Copies the response into a new JSONObject before reading it. getString
                    // throws JSONException when the "token" field is missing, and then the stack
                    // trace is printed and the stored token is left as it was.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String tokenstring = jsonObject.getString("token");
                    // Overwrites any earlier token. logout can blank this key again, and getToken,
                    // getUserToken, getStoredToken, getAccessToken and getApiToken all return it.
                    permissionPrefs.putString("token",tokenstring);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Always logs the error object. A status code is logged only when the server
                // actually answered, because failures such as no connection or a timeout come with
                // a null networkResponse.
                Log.e("error gettingtoken ", ""+error);
                if(error!=null) {
                    if (error.networkResponse != null) {
                        Log.e("error st_code ", "" + String.valueOf(error.networkResponse.statusCode));
                        // The String(byte[], String) form declares UnsupportedEncodingException,
                        // so this try and catch is required to compile. The catch only logs the
                        // message.
                        try {
                            new String(error.networkResponse.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {

                            Log.e("encoding is ", "" + e.getMessage());
                        }
                    }

                }
            }
        });
        // Volley.newRequestQueue builds and starts a new queue with its own worker threads on
        // every call, so each requestToken call runs its own queue.
        Volley.newRequestQueue(this).add(jsonObjectRequest);

    }
    /**
     * setProductName and setProductCost write the keys that getProductName, getCurrentProductName
     * and getProductPrice read. Both values are kept as text, including the price.
     */
    public void setProductName(String productname){
        permissionPrefs.putString("productselectedname", productname);
    }
    public void setProductCost(String productprice){
        permissionPrefs.putString("productselectedprice", productprice);
    }
    /**
     * The customer a template message goes to: the one last tapped or picked (set_customerphone_number).
     */
    public String getRecipientId(){
        // Because this delegates, the recipient is whatever "set_customerphone_number" holds right
        // now. getDefaultRecipientId adds one more call and returns the same value.
        return getCustomerPhone();
    }
    /**
     * The current-notification getters read keys that all start with "current_notification". The
     * title key is "current_notificationtitle", with no underscore before "title", so a writer
     * must use that exact spelling.
     */
    public String currentNotificationMessage(){
        return permissionPrefs.getString("current_notification_message");
    }
    public String currentNotificationType(){
        return permissionPrefs.getString("current_notification_type");
    }
    public String currentNotificationName(){
        return permissionPrefs.getString("current_notification_name");
    }
    public String currentNotificationTitle(){
        return permissionPrefs.getString("current_notificationtitle");
    }
    public String currentNotificationId(){
        return permissionPrefs.getString("current_notification_id");
    }
    /**
     * setCreateAdImage and createAdImage share the "createadimg" key. The image travels as a
     * string, and no encoding is applied here.
     */
    public void setCreateAdImage(String imageString){
        permissionPrefs.putString("createadimg", imageString);
    }
    /**
     * getRegion returns this country value. getCurrency and getCurrencyCode both return the
     * "loginuser_currency" value read by the next getter.
     */
    public String getUserCountry(){
        return permissionPrefs.getString("loginuser_country");
    }
    public String getUserCurrency(){
        return permissionPrefs.getString("loginuser_currency");
    }
    /**
     * The four menu getters read separate "set_menu" keys, each as text. menuLevel is not parsed
     * into a number here, and getMenuType reads a fifth key of the same family.
     */
    public String menuId(){
        return permissionPrefs.getString("set_menuid");
    }
    public String menuLevel(){
        return permissionPrefs.getString("set_menulevel");
    }
    public String menuName(){
        return permissionPrefs.getString("set_menuname");
    }
    public String menuActionId(){
        return permissionPrefs.getString("set_menuactionid");
    }
    /**
     * getChatName and getActiveUser describe the chat that is open now. getCurrentUser is an alias
     * of getActiveUser.
     */
    public String getChatName(){
        return permissionPrefs.getString("activechatname");
    }
    public String getActiveUser(){
        return permissionPrefs.getString("activechatuser");
    }
    public String getProductName(){
        return permissionPrefs.getString("productselectedname");
    }
    public String getProductPrice(){
        return permissionPrefs.getString("productselectedprice");
    }
    public String getToken(){
        return permissionPrefs.getString("token");
    }
    public String createAdImage(){
        return permissionPrefs.getString("createadimg");
    }
    /**
     * Reads "createadcomp". Unlike the ad image, it has no setter in this class.
     */
    public String createAdComp(){
        return permissionPrefs.getString("createadcomp");
    }
    /**
     * The key is spelled "template_submited", and it is returned as stored text, not as a boolean.
     */
    public String getTemplateFlag(){
        return permissionPrefs.getString("template_submited");
    }
    public String completedBizProf(){
        return permissionPrefs.getString("completedbizprof");
    }
    /**
     * The delivery address and the order contact are separate "set_order" keys. Both are read as
     * plain text.
     */
    public String getDeliveryAddress(){
        return permissionPrefs.getString("set_orderaddress");
    }
    public String getJoinCode(){
        return permissionPrefs.getString("join_code");
    }
    public String orderContact(){
        return permissionPrefs.getString("set_ordercontact");
    }
    /**
     * This count comes from "loggeddashtime". clearAll drops it at logout, unlike the count read
     * by getLaunchCount.
     */
    public int getLoginCount(){
        return permissionPrefs.getInt("loggeddashtime");
    }
    /**
     * The staff count is stored and returned as a string, so callers must parse it themselves if
     * they need a number.
     */
    public String staffCount(){
        return permissionPrefs.getString("stringnumstaff");
    }



    // Session and credentials, stored by the log-in and sign-up screens. A getter that calls
    // another reads the same key.
    /**
     * The merchant's user id. Context already has an int getUserId(), so this one cannot take
     * that name.
     */
    public String getStoredUserId(){
        // getApiUserId, getDefaultUserId, getMessagingUserId and getAccountId all come back here,
        // so all five names return the same "userid" value.
        return permissionPrefs.getString("userid");
    }
    public String getApiUserId(){
        return getStoredUserId();
    }
    public String getDefaultUserId(){
        return getStoredUserId();
    }
    public String getMessagingUserId(){
        return getStoredUserId();
    }
    /**
     * The merchant's account is identified by the same id as the user.
     */
    public String getAccountId(){
        return getStoredUserId();
    }
    /**
     * These password aliases return "wwapi_password" through getPassword, not "api_password".
     * getAuthPassword, getApiSecret and getSecret are the ones that return "api_password".
     */
    public String getUserPassword(){
        return getPassword();
    }
    public String getStoredPassword(){
        return getPassword();
    }
    public String getMenuUsername(){
        return getUsername();
    }
    public String getMenuPassword(){
        return getPassword();
    }
    /**
     * getApiUserName differs from getApiUsername only in the case of the N. Both names, and
     * getApiUser, getAuthUserName and getAppKey, return "api_username".
     */
    public String getApiUserName(){
        return getApiUsername();
    }
    public String getApiUser(){
        return getApiUsername();
    }
    public String getAuthUserName(){
        return getApiUsername();
    }
    /**
     * The API key the log-in answer carries (api_key); the back end takes it as user or as secret.
     * Before a log-in that stored it, the API user name stands in.
     */
    public String getApiKey(){
        // An empty "api_key" falls back to the API user name. For example, with api_key empty and
        // api_username set to "shop1", the result is "shop1", and once api_key holds "k9" the
        // result is "k9".
        String apiKey = permissionPrefs.getString("api_key");
        return apiKey.isEmpty() ? getApiUsername() : apiKey;
    }
    /**
     * Always returns the API user name and never looks at "api_key". Once a key has been stored,
     * this result and getApiKey can differ.
     */
    public String getAppKey(){
        return getApiUsername();
    }
    public String getAuthPassword(){
        return getApiPassword();
    }
    public String getApiSecret(){
        return getApiPassword();
    }
    public String getSecret(){
        return getApiPassword();
    }
    public String getUserToken(){
        return getToken();
    }
    public String getStoredToken(){
        return getToken();
    }
    public String getAccessToken(){
        return getToken();
    }
    public String getApiToken(){
        return getToken();
    }
    /**
     * These five ids and keys each have their own stored entry. None of them is derived from
     * "userid" or from the token.
     */
    public String getMerchantId(){
        return permissionPrefs.getString("merchant_id");
    }
    public String getBusinessId(){
        return permissionPrefs.getString("business_id");
    }
    public String getMerchantKey(){
        return permissionPrefs.getString("merchant_key");
    }
    public String getProfileKey(){
        return permissionPrefs.getString("profile_key");
    }
    public String getSessionKey(){
        return permissionPrefs.getString("session_key");
    }

    // The merchant's business profile.
    public String getShopName(){
        return getBusinessName();
    }
    public String getAccountName(){
        return getBusinessName();
    }
    public String getSharingName(){
        return getBusinessName();
    }
    public String getAppName(){
        return getBusinessName();
    }
    public String getTitle(){
        return getBusinessName();
    }
    public String getTabTitle(){
        return getBusinessName();
    }
    public String getDescription(){
        return getBusinessDescription();
    }
    /**
     * The tagline and the email have their own keys. They are not aliases of the business name or
     * of the customer-list email.
     */
    public String getTagline(){
        return permissionPrefs.getString("tagline");
    }
    public String getEmail(){
        return permissionPrefs.getString("email");
    }
    /**
     * getWebsite and getStoreSource both return the "engaugeSite" value that setSiteLink writes.
     */
    public String getWebsite(){
        return getSiteLink();
    }
    public String getStoreSource(){
        return getSiteLink();
    }
    public String getRegion(){
        return getUserCountry();
    }
    public String getCurrency(){
        return getUserCurrency();
    }
    public String getCurrencyCode(){
        return getUserCurrency();
    }
    public String getShortCode(){
        return getUssdCode();
    }
    public String getPhone(){
        return getPhoneNumber();
    }
    public String getBusinessPhoneNumber(){
        return getPhoneNumber();
    }
    public String getDefaultPhone(){
        return getPhoneNumber();
    }
    public String getPermittedPhone(){
        return getPhoneNumber();
    }
    /**
     * The WhatsApp number of the merchant's bot, which customers message.
     */
    public String getBotNumber(){
        // getWhatsAppNumber and getSupportNumber both return this "dedicated_number" value.
        return permissionPrefs.getString("dedicated_number");
    }
    public String getWhatsAppNumber(){
        return getBotNumber();
    }
    public String getSupportNumber(){
        return getBotNumber();
    }
    /**
     * The group link or id is kept as text under its own key, separate from the bot number.
     */
    public String getWhatsappGroup(){
        return permissionPrefs.getString("whatsapp_group");
    }
    public String getDefaultRecipientId(){
        return getRecipientId();
    }
    public String getCurrentUser(){
        return getActiveUser();
    }
    public String getCurrentProductName(){
        return getProductName();
    }
    /**
     * The menu type is stored apart from the other set_menu keys and is returned as text.
     */
    public String getMenuType(){
        return permissionPrefs.getString("set_menutype");
    }

    // Setup progress. "YES" in setup_major means the merchant finished the first-run setup;
    // "YES" in setup_minor lets the home page open once without it.
    public String getSetupMajor(){
        return permissionPrefs.getString("setup_major");
    }
    public String getSetupMinor(){
        return permissionPrefs.getString("setup_minor");
    }
    public void setSetupMinor(String yesNo){
        permissionPrefs.putString("setup_minor", yesNo);
    }
    /**
     * setSetupSkipped writes "setup_minor", while setSubscriptionsSelected writes "setup_major".
     * For example, setSubscriptionsSelected("YES") makes getSetupMajor return "YES".
     */
    public void setSetupSkipped(String yesNo){
        setSetupMinor(yesNo);
    }
    public void setSubscriptionsSelected(String yesNo){
        permissionPrefs.putString("setup_major", yesNo);
    }
    public String getAssistantInUse(){
        return permissionPrefs.getString("assistant_in_use");
    }
    public String getOrderingManagement(){
        return permissionPrefs.getString("ordering_management");
    }
    /**
     * Boolean.parseBoolean is true only for "true" in any letter case. "YES", an empty string and
     * null all give false, so the stored flag must be written as "true" for order mode to turn on.
     */
    public boolean isOrderMode(){
        return Boolean.parseBoolean(getOrderingManagement());
    }
    public String getWhatsappBot(){
        return permissionPrefs.getString("whatsapp_bot");
    }
    /**
     * The saved and stored value getters read four separate keys and return them exactly as
     * stored.
     */
    public String getSavedFirst(){
        return permissionPrefs.getString("saved_first");
    }
    public String getSavedSecond(){
        return permissionPrefs.getString("saved_second");
    }
    public String getSavedValue(){
        return permissionPrefs.getString("saved_value");
    }
    public String getStoredValue(){
        return permissionPrefs.getString("stored_value");
    }
    /**
     * The "YES".equals order avoids a NullPointerException when yesNo is null. The test is
     * case-sensitive, so "yes" sets the flag to false.
     */
    public void setFaqsLoaded(String yesNo){
        faqsLoaded = "YES".equals(yesNo);
    }
    public void setItemsLoaded(String yesNo){
        itemsLoaded = "YES".equals(yesNo);
    }
    public void setProductsLoaded(String yesNo){
        productsLoaded = "YES".equals(yesNo);
    }
    /**
     * These are declared below the setters that assign them, which Java allows for fields. They
     * start at false and are never stored.
     */
    public Boolean faqsLoaded = false;
    public Boolean itemsLoaded = false;

    // The Base64 image the profile screen picked last, kept until it is sent.
    private String image = "";
    /**
     * Holds the image only in memory, so it starts empty on every launch and logout does not clear
     * it.
     */
    public String getImage(){
        return image;
    }
    public void setImage(String image){
        this.image = image;
    }

    // Notification counters. The counts live in the preferences; these fields hold the copy
    // taken by the last refresh.
    public int chatNotifications = 0;
    public int paymentNotifications = 0;
    public int orderNotifications = 0;
    public int generalNotifications = 0;
    /**
     * These alias getters read the store on every call, not the counter fields. Between refreshes
     * getChatCount can therefore differ from chatNotifications, and the same holds for the other
     * alias getters.
     */
    public int getChatCount(){
        return getChatNotificationCount();
    }
    public int getChatsNotifications(){
        return getChatNotificationCount();
    }
    public int getChatNotificationSize(){
        return getChatNotificationCount();
    }
    public int getTransactionNotifications(){
        return getPaymentNotificationCount();
    }
    public int getPaymentNotificationSize(){
        return getPaymentNotificationCount();
    }
    public int getOrderNotificationSize(){
        return getOrderNotificationCount();
    }
    public int getDeliveryNotificationSize(){
        return getOrderNotificationCount();
    }
    public int getGeneralNotifications(){
        return getGeneralNotificationCount();
    }
    public int getGeneralNotificationSize(){
        return getGeneralNotificationCount();
    }
    /**
     * The support and auth counts have stored keys but no public fields. The refresh methods never
     * copy them.
     */
    public int getSupportNotificationSize(){
        return permissionPrefs.getInt("support_notifications_num");
    }
    public int getAuthNotificationSize(){
        return permissionPrefs.getInt("auth_notifications_num");
    }
    /**
     * Each refresh copies one stored count into its field. The refresh*Count methods below are
     * aliases that make the same copy.
     */
    public void refreshChatNotifications(){
        chatNotifications = getChatNotificationCount();
    }
    public void refreshPaymentNotifications(){
        paymentNotifications = getPaymentNotificationCount();
    }
    public void refreshOrderNotifications(){
        orderNotifications = getOrderNotificationCount();
    }
    public void refreshGeneralNotifications(){
        generalNotifications = getGeneralNotificationCount();
    }
    public void refreshChatCount(){
        refreshChatNotifications();
    }
    public void refreshTransactionCount(){
        refreshPaymentNotifications();
    }
    public void refreshOrderCount(){
        refreshOrderNotifications();
    }
    public void refreshGeneralCount(){
        refreshGeneralNotifications();
    }
    /**
     * The four copies are independent, so their order does not matter. Support and auth counts are
     * not part of this refresh.
     */
    public void refreshNotificationCounters(){
        refreshChatNotifications();
        refreshPaymentNotifications();
        refreshOrderNotifications();
        refreshGeneralNotifications();
    }
    public void refreshNotificationState(){
        refreshNotificationCounters();
    }
    public void refreshNotificationBadges(){
        refreshNotificationCounters();
    }
    public void refreshNotificationViews(){
        refreshNotificationCounters();
    }
    /**
     * Reloads the in-memory login flag from the stored "isLoggedin" value.
     */
    public void refreshUserData(){
        // Only the exact text "truth" sets the flag to true. The empty string that logout writes
        // and any other text, such as "true", give false.
        loggedIn = "truth".equals(permissionPrefs.getString("isLoggedin"));
    }
    /**
     * Reloads the login flag first and then the four notification counters, all from the store.
     */
    public void refresh(){
        refreshUserData();
        refreshNotificationCounters();
    }
    // The notification that arrived last, as the push service stored it.
    public String getNotificationType(){
        // The notification getters are aliases of the current-notification getters, and
        // getNotificationBody returns the stored message. getNotificationData reads its own
        // "current_notification_data" key.
        return currentNotificationType();
    }
    public String getNotificationTitle(){
        return currentNotificationTitle();
    }
    public String getNotificationBody(){
        return currentNotificationMessage();
    }
    public String getNotificationData(){
        return permissionPrefs.getString("current_notification_data");
    }

    // Customers and the broadcast selection.
    public ArrayList<Customer> getShopCustomers(){
        // Returns the same live list as getCustomers, so changes made through either name are
        // visible through both.
        return getCustomers();
    }
    /**
     * Keeps the ids of the customers picked for a broadcast, in the order given.
     */
    public void setSelectedCustomers(List<ProfileData> selected){
        // Replaces the whole stored selection rather than adding to it. The ids keep the order
        // given, duplicates stay in the list, and an empty list stores "[]". A null id from
        // getCustomerId is written as a JSON null.
        List<String> ids = new ArrayList<>();
        for (ProfileData customer : selected) {
            ids.add(customer.getCustomerId());
        }
        saveCustomerIds(ids);
    }
    public List<String> getSelectedCustomerIds(){
        return getCustomerIds();
    }
    /**
     * The picked customers as the broadcast's recipient_data: one map per customer, holding its
     * customer_id.
     */
    public List<HashMap<String, String>> getRecipientData(){
        // Builds new maps on every call. For example, stored ids "c1" and "c2" give two maps,
        // {customer_id=c1} and {customer_id=c2}, in that order. An empty selection gives an empty
        // list.
        List<HashMap<String, String>> recipients = new ArrayList<>();
        for (String id : getCustomerIds()) {
            HashMap<String, String> recipient = new HashMap<>();
            recipient.put("customer_id", id);
            recipients.add(recipient);
        }
        return recipients;
    }

    // Images kept as strings, like the profile and product images above.
    public static byte[] getProfilePhoto(Context c) {
        // Reads the "imagebyteprof" file and the "imagestringprof" key. Both differ from the pair
        // that saveProfileImage writes, so this sees only data stored under its own pair, and it
        // returns null when that pair is empty.
        String string = c.getSharedPreferences("imagebyteprof", MODE_PRIVATE).getString("imagestringprof", null);
        return string != null ? string.getBytes(Encodings.DEFAULT) : null;
    }
    /**
     * getShopImage and getStoreImage both return the profile image that saveProfileImage wrote.
     * getOrderImage returns the product image.
     */
    public static byte[] getShopImage(Context c) {
        return getProfileImage(c);
    }
    public static byte[] getStoreImage(Context c) {
        return getProfileImage(c);
    }
    public static byte[] getOrderImage(Context c) {
        return getProductImage(c);
    }
    /**
     * Both product-image setters replace the stored product image bytes. The instance form uses no
     * field and depends only on the Context it is given.
     */
    public static void setProductImageUrl(Context c, byte[] data) {
        saveProductImage(c, data);
    }
    public void setProductImage(Context c, byte[] data) {
        saveProductImage(c, data);
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first, as Android requires of Application subclasses.
        super.onCreate();
        // Firebase is initialised before FirebaseAnalytics.getInstance, which needs an initialised
        // FirebaseApp.
        FirebaseApp.initializeApp(this);
        BackendSetting.install();
        // Must come before requestToken and the date setters, because all of them write through
        // permissionPrefs. The application context lives as long as the process, so the store
        // handle can be held in a field.
        permissionPrefs =  PermissionPrefs.getInstance(getApplicationContext());
        // Starts the asynchronous token fetch. onCreate does not wait for it, so the stored token
        // is updated some time after launch, or not at all if the request fails.
        requestToken();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The pattern gives a short English weekday, the day without a leading zero, a short month
        // and a four-digit year. Locale.ENGLISH keeps those names in English whatever the device
        // language is.
        SimpleDateFormat df2 = new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        String formattedDate = df2.format(c.getTime());
        setReadableTime(formattedDate);
        // The calendar moves thirty days ahead, and Calendar rolls the month and year over as
        // needed. The readable end date and the end timestamp both come from this shifted
        // calendar.
        c.add(Calendar.DATE, 30);
        Date newDate = c.getTime();
        // Integer conversion drops the part below a second, so 1,999 ms becomes 1 s. This value
        // comes from a separate clock read, not from the calendar above.
        Long currentTimeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        String futureTime = df2.format(c.getTime());
        setReadableTimeEnd(futureTime);
        setStartTimestamp(String.valueOf(currentTimeStamp));
        // Stores the Date's toString text for the moment thirty days ahead, in the device's time
        // zone, while the start value holds whole seconds.
        setEndTimestamp(String.valueOf(newDate));


    }



}
