/*
 * Hosts a navigation drawer that opens from the END side and one content container whose fragment
 * is swapped by menu selections and by the back button. The `fragment` field holds the last
 * fragment put in the container, and `exitCheck` counts back presses that returned home. Both
 * fields are shared by onBackPressed and onNavigationItemSelected. onCreate must run first because
 * it fills the font, animation and drawer fields that both handlers use. Some menu items show
 * dialogs, start other activities or end the process instead of swapping fragments.
 */
package com.example.sonyz4.kandeeda_1;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    TextView txt_actionbar;

    /**
     * Counts back presses that replaced a non-home fragment with a new home fragment since the
     * last menu selection; once it reaches 2, back goes to the default handling.
     */
    int exitCheck = 0;
    /**
     * onBackPressed tests this field's type, and menu items that show dialogs or share the app
     * leave it unchanged.
     */
    Fragment fragment = null;
    Typeface farnaz ;
    Animation anim_layer_nam ;
    Typeface iran_sans;
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);

        txt_actionbar = findViewById(R.id.txt_titr_actionbar);
        ImageView img_menu = findViewById(R.id.btn_menu);

        // Fonts go into fields so later handlers can reuse them; btitr is only needed for the
        // title here, so it stays local.
        farnaz = Typeface.createFromAsset(getAssets(), "fonts/taffic.ttf");
        Typeface btitr = Typeface.createFromAsset(getAssets(), "fonts/b_titr.ttf");
        iran_sans = Typeface.createFromAsset(getAssets(), "fonts/iran_sans.ttf");
        anim_layer_nam = AnimationUtils.loadAnimation(this, R.anim.open_txt);


        txt_actionbar.setTypeface(btitr);
        txt_actionbar.startAnimation(anim_layer_nam);

        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Toggles the drawer: it closes if open, otherwise it opens, always on the END
                 // side.
                 if(drawer.isDrawerOpen(Gravity.END)){
                     drawer.closeDrawer(Gravity.END);
                 }else{
                         drawer.openDrawer(Gravity.END);
    }
            }
        });

        // The first home fragment is also pushed on the back stack, so the default back handling
        // can pop it.
        fragment = new Frag_hom();
        FragmentManager fm  = getFragmentManager() ;
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        txt_actionbar.setText("مهندس کاوه نمونه");

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // The steps run in order: an open drawer only closes. Otherwise a non-home page is
        // replaced by a new home while exitCheck is below 2. Example: from the contact page, the
        // first back shows home and sets exitCheck to 1, and the next back reaches super because
        // `fragment` is now home.
        if(drawer.isDrawerOpen(Gravity.END)){
            drawer.closeDrawer(Gravity.END);

        }else
        if(!(fragment instanceof Frag_hom)&& exitCheck <2) {
            exitCheck++;
            fragment = new Frag_hom();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.content, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            txt_actionbar.setText("مهندس کاوه نمونه");
            txt_actionbar.startAnimation(anim_layer_nam);

        } else
            super.onBackPressed();



    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Stays null for items that do not swap fragments; it is read only in the swap branch
        // below.
        String title = null;
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Any menu selection resets the back-press count to zero.
        exitCheck = 0;
        switch (id) {
            case R.id.home2:

                title = "مهندس کاوه نمونه";
                fragment = new Frag_hom();
                break;

            case R.id.chanels2:
                title = "کانال های ارتباطی";
                fragment = new Frag_Call();
                break;

            // Sends the installed APK file (sourceDir) as a file URI through ACTION_SEND,
            // restricted to the package com.android.bluetooth.
            case R.id.send_app2:
                ApplicationInfo app = getApplicationContext().getApplicationInfo();
                String filePath = app.sourceDir;

                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.setType("*/*");
                intent.setPackage("com.android.bluetooth");
// Append file and send Intent
                File originalApk = new File(filePath);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(originalApk));
                startActivity(Intent.createChooser(intent, "Share app"));



                break;

            case R.id.exit2:

                // Ends the process at once, so neither the break nor the swap below is reached.
                System.exit(0);
                break;
            case R.id.about:
                // Declared final so the button listener below can dismiss this dialog.
                final Dialog dialog = new Dialog(this);

                LayoutInflater inflater =    LayoutInflater.from(this);
                View layout=inflater.inflate(R.layout.activity_dialog_view, null);

                TextView titr_dialog = layout.findViewById(R.id.titr_dialog);
                TextView txt_dialog = layout.findViewById(R.id.txt_dialog);
                Button btn_dialog = layout.findViewById(R.id.btn_dialog);
                btn_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When online, the button opens the web page in another activity. When
                        // offline, it closes this dialog and shows a message dialog whose Ok
                        // button only dismisses it.
                        if(isOnline()) {
                            String url = "http://www.example-studio.example/";
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        }else{
                            String p = "<body><pre><font color='#334f7a'>اتصال اینترنت برقرار نیست</font></pre><body>";

                            dialog.dismiss();
                            final MaterialDialog    mMaterialDialogNet = new MaterialDialog(MainActivity.this);

                            mMaterialDialogNet.setMessage(Html.fromHtml(p))
                                    .setPositiveButton(
                                            "Ok",
                                            new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    mMaterialDialogNet.dismiss();
                                                }
                                            }
                                    );
                            mMaterialDialogNet.show();
                        }
                    }
                });
                titr_dialog.setTypeface(iran_sans);
                txt_dialog.setTypeface(iran_sans);
                btn_dialog.setTypeface(iran_sans);

                // Must come before setContentView; Android rejects window feature requests once
                // content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(layout);

                dialog.show();
                break;
            case  R.id.version:
                // Has no buttons, so touching outside is what closes it.
                String pp = "<body><pre align=\"center\" ><font color='#334f7a'>  نسخه یک نرم افزار  (پاییز 1394)</font></pre><body>";


                final  MaterialDialog  mMaterialDialogVersion = new MaterialDialog(MainActivity.this);

                mMaterialDialogVersion.setMessage(Html.fromHtml(pp));

                mMaterialDialogVersion.setCanceledOnTouchOutside(true);
                mMaterialDialogVersion.show();

                break;
        }

        // Only home2 and chanels2 reach the swap in practice; any other id not listed here would
        // re-commit whatever `fragment` already holds.
        if (id != R.id.send_app2 && id != R.id.about && id != R.id.version) {
            if (fragment != null) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.content, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                txt_actionbar.setText(title);
                txt_actionbar.startAnimation(anim_layer_nam);

            }
        }
        // The drawer closes for every item, and returning true marks the item as selected.
        drawer.closeDrawer(Gravity.END);
        return true;
    }

    /**
     * Returns false when there is no active network (null info); a network that is still
     * connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    private static final String DIALOG_DATE = "DialogDate";
}
