/*
 * Runs a landscape screen where the user places decoration images over a background, moves and
 * pinch-scales them, drags them onto a delete area to hide them, switches between two themes, and
 * saves the composed picture as a PNG. onCreate wires everything. Each of seven category buttons
 * refills the same six picker buttons with images and replaces their click listeners, so a picker
 * tap shows one fixed ImageView from the layout with the chosen image and creates no new view. The
 * touch handler, the long-press drag and drop and the theme flag all work through activity fields,
 * so state set by one handler is read by the others. Saving renders the relatImgFrames container
 * into a bitmap. Sharing first triggers a save through the save button and then sends the file
 * just named. Home and back navigation lead to MainActivity and request an interstitial ad on the
 * way.
 */
package com.brirovik.diwalidhamaka;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the picker, decoration and gesture state as fields so that the anonymous listeners created
 * in onCreate can still read and change it after onCreate returns.
 */
public class HouseDecoration extends Activity {
    // These matrices will be used to scale points of the image
    Matrix matrix = new Matrix();
    /**
     * Snapshot of matrix taken at touch-down and when a second finger lands. Each move first
     * resets matrix to it and then applies the new offset or scale, so changes do not pile up
     * across move events.
     */
    Matrix savedMatrix = new Matrix();

    // The 3 states (events) which the user is trying to perform
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Set to DRAG at the first finger down and to ZOOM when a second finger lands far enough away.
     * No case handles ACTION_UP, so the value stays as it is until the next ACTION_DOWN.
     */
    int mode = NONE;

    // these PointF objects are used to record the point(s) the user is touching
    PointF start = new PointF();
    PointF mid = new PointF();
    /**
     * Last finger differences computed by spacing. Because they are fields, a call whose second
     * pointer cannot be read returns the distance from the previous values.
     */
    float x, y;
    /**
     * Finger distance at the moment the second finger went down, used as the divisor of the zoom
     * scale. It starts at 1 rather than 0.
     */
    float oldDist = 1f;
    /**
     * Decoration area that each picker tap makes visible and that onDestroy walks to detach
     * drawables.
     */
    RelativeLayout frameMain;

    /**
     * The six shared picker buttons. Each category button overwrites their images and click
     * listeners, so what a picker tap does depends on the category opened last.
     */
    ImageButton bombstuff1, bombstuff2, bombstuff3, bombstuff4, bombstuff5, bombstuff6;
    ImageView btnMenu1, btnMenu, btnMenu3, btnMenu4, btnMenu5, btnMenu6, btnMenu7, mute, volume, btnMenu8, imgDecorate61, imgDecorate62;
    /**
     * Decoration views taken from the layout. Picker taps fill and show them, and each one carries
     * the touch and long-press listeners set below.
     */
    ImageView imgDecorate, imgDecorate1, imgDecorate2, imgDecorate3, imgDecorate4, imgDecorate5, imgDecorate6, imgDecorate7;
    ImageView imgDecorate11, imgDecorate12, imgDecorate13, imgDecorate14, imgDecorate15, imgDecorate16;
    Button btnHome, btncancel, btnSave, btnShare;

    /**
     * Code written by each picker tap, taken from the listener that fired. For example, the first
     * category's six pickers write 11 to 16.
     */
    int imgvalue;
    private static final String TAG = "Touch";
    private static final float MIN_ZOOM = 1f, MAX_ZOOM = 1f;
    /**
     * Offset from the finger's screen position to the view's x and y at touch-down. Adding it back
     * to each raw move position keeps the grabbed point under the finger. For example, a view at x
     * 200 touched at raw x 260 gives dX -60, and a move to raw x 300 puts the view at x 240.
     */
    float dX, dY;
    // Remember some things for zooming
    PointF startPoint = new PointF();
    /**
     * Pivot for pinch scaling: the point halfway between the two fingers, in the touched view's
     * coordinates, at the moment the second finger went down.
     */
    PointF midPoint = new PointF();

    TableLayout tableMain3;
    PopupWindow pw;
    ViewGroup parent;
    int index = 4;
    LinearLayout linSmallObjects;
    Animation animShake;
    /**
     * Theme flag, true for the starting theme. The confirm button of btnMenu8 flips it. btnMenu4
     * reads it both when filling the pickers and at each tap, to choose between the r and ra image
     * sets.
     */
    Boolean day = true;
    Animation animationFadeIn;
    Animation animationFadeIn2;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Drop target for removing decorations. Its drag listener is attached again on each long
     * press.
     */
    LinearLayout lnrDelete;
    /**
     * The container that imgSave renders into the PNG. The theme switch sets its background
     * together with frameMain's.
     */
    FrameLayout relatImgFrames;
    /**
     * Replaced by a new ad object on each interstatialAds call. displayInterstitial acts on
     * whichever one was created last.
     */
    private InterstitialAd interstitial;
    int windowwidth;
    int windowheight;
    Uri uri;
    /**
     * File written by the last save on mounted storage. ShareImage builds its stream URI from it
     * right after triggering a save.
     */
    File f;
    File file;
    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.housedecorate);
        // Fixes this screen to landscape whatever way the device is held.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        windowwidth = getWindowManager().getDefaultDisplay().getWidth();
        windowheight = getWindowManager().getDefaultDisplay().getHeight();

        animShake = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.fadein);


        //*********************** Firebase analytics**********************
        lnrDelete = (LinearLayout) findViewById(R.id.lnrDelete);
        // Logs one SELECT_CONTENT event each time onCreate runs. It is tagged with a fixed item
        // id, item name and image content type, so opens of this screen can be counted.
        firebaseAnalytics = FirebaseAnalytics.getInstance(HouseDecoration.this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "DiwaliDhamaka");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "HouseDecorate");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        tableMain3 = (TableLayout) findViewById(R.id.tableMain3);
        btncancel = (Button) findViewById(R.id.btncancel);
        btnHome = (Button) findViewById(R.id.home);
        btnSave = (Button) findViewById(R.id.save);
        btnShare = (Button) findViewById(R.id.share);

        // The share button is hidden from the start, and this class contains no code that makes it
        // visible again.
        btnShare.setVisibility(View.GONE);
        // Uses the same id as imgDecorate below, so imgDecorate1 and imgDecorate refer to one
        // view.
        imgDecorate1 = (ImageView) findViewById(R.id.imgDecorate);
        imgDecorate2 = (ImageView) findViewById(R.id.imgDecorate2);
        imgDecorate3 = (ImageView) findViewById(R.id.imgDecorate3);
        imgDecorate4 = (ImageView) findViewById(R.id.imgDecorate4);
        imgDecorate5 = (ImageView) findViewById(R.id.imgDecorate5);
        imgDecorate6 = (ImageView) findViewById(R.id.imgDecorate6);
        imgDecorate61 = (ImageView) findViewById(R.id.imgDecorate61);
        imgDecorate62 = (ImageView) findViewById(R.id.imgDecorate62);
        imgDecorate7 = (ImageView) findViewById(R.id.imgDecorate7);
        imgDecorate = (ImageView) findViewById(R.id.imgDecorate);
        imgDecorate11 = (ImageView) findViewById(R.id.imgDecorate11);
        imgDecorate12 = (ImageView) findViewById(R.id.imgDecorate12);
        imgDecorate13 = (ImageView) findViewById(R.id.imgDecorate13);
        imgDecorate14 = (ImageView) findViewById(R.id.imgDecorate14);
        imgDecorate15 = (ImageView) findViewById(R.id.imgDecorate15);
        imgDecorate16 = (ImageView) findViewById(R.id.imgDecorate16);

        // Each decoration view gets a touch listener. imgDecorate1 is absent from this list, but
        // it is the same view as imgDecorate, which is included. The instances have no fields of
        // their own, so all touches drive the activity's shared gesture fields.
        imgDecorate11.setOnTouchListener(new TouchListenerevent());
        imgDecorate12.setOnTouchListener(new TouchListenerevent());
        imgDecorate13.setOnTouchListener(new TouchListenerevent());
        imgDecorate14.setOnTouchListener(new TouchListenerevent());
        imgDecorate15.setOnTouchListener(new TouchListenerevent());
        imgDecorate16.setOnTouchListener(new TouchListenerevent());
        imgDecorate.setOnTouchListener(new TouchListenerevent());
        imgDecorate3.setOnTouchListener(new TouchListenerevent());
        imgDecorate4.setOnTouchListener(new TouchListenerevent());
        imgDecorate61.setOnTouchListener(new TouchListenerevent());
        imgDecorate62.setOnTouchListener(new TouchListenerevent());
        imgDecorate2.setOnTouchListener(new TouchListenerevent());
        imgDecorate5.setOnTouchListener(new TouchListenerevent());
        imgDecorate6.setOnTouchListener(new TouchListenerevent());
        imgDecorate7.setOnTouchListener(new TouchListenerevent());

        // A long press on any decoration starts a drag with the view as its local state. This can
        // coexist with the touch listener above because that listener leaves each event
        // unconsumed.
        imgDecorate1.setOnLongClickListener(new MyLongClickListener());
        imgDecorate11.setOnLongClickListener(new MyLongClickListener());
        imgDecorate12.setOnLongClickListener(new MyLongClickListener());
        imgDecorate13.setOnLongClickListener(new MyLongClickListener());
        imgDecorate14.setOnLongClickListener(new MyLongClickListener());
        imgDecorate15.setOnLongClickListener(new MyLongClickListener());
        imgDecorate16.setOnLongClickListener(new MyLongClickListener());
        imgDecorate2.setOnLongClickListener(new MyLongClickListener());
        imgDecorate3.setOnLongClickListener(new MyLongClickListener());
        imgDecorate4.setOnLongClickListener(new MyLongClickListener());
        imgDecorate5.setOnLongClickListener(new MyLongClickListener());
        imgDecorate6.setOnLongClickListener(new MyLongClickListener());
        imgDecorate7.setOnLongClickListener(new MyLongClickListener());
        imgDecorate61.setOnLongClickListener(new MyLongClickListener());
        imgDecorate62.setOnLongClickListener(new MyLongClickListener());

        frameMain = (RelativeLayout) findViewById(R.id.frameMain);
        relatImgFrames = (FrameLayout) findViewById(R.id.relatImgFrames);
        linSmallObjects = (LinearLayout) findViewById(R.id.linSmallObjects);

        btnMenu1 = (ImageView) findViewById(R.id.btnMenu1);
        btnMenu = (ImageView) findViewById(R.id.btnMenu);
        btnMenu3 = (ImageView) findViewById(R.id.btnMenu3);
        btnMenu4 = (ImageView) findViewById(R.id.btnMenu4);
        btnMenu5 = (ImageView) findViewById(R.id.btnMenu5);
        btnMenu6 = (ImageView) findViewById(R.id.btnMenu6);
        btnMenu7 = (ImageView) findViewById(R.id.btnMenu7);
        btnMenu8 = (ImageView) findViewById(R.id.btnMenu8);

        volume = (ImageView) findViewById(R.id.music);
        mute = (ImageView) findViewById(R.id.music_mute);

        // The picker table and two category buttons start hidden. The theme switch shows btnMenu1
        // and btnMenu5 when leaving the starting theme and hides them again on return, so those
        // two categories are offered only in the other theme.
        btnMenu5.setVisibility(View.GONE);
        btnMenu1.setVisibility(View.GONE);
        tableMain3.setVisibility(View.GONE);
        btncancel.setVisibility(View.GONE);

        bombstuff1 = (ImageButton) findViewById(R.id.imgbtnBomb1);
        bombstuff2 = (ImageButton) findViewById(R.id.imgbtnBomb2);
        bombstuff3 = (ImageButton) findViewById(R.id.imgbtnBomb3);
        bombstuff4 = (ImageButton) findViewById(R.id.imgbtnBomb4);
        bombstuff5 = (ImageButton) findViewById(R.id.imgbtnBomb5);
        bombstuff6 = (ImageButton) findViewById(R.id.imgbtnBomb6);

        btnHome.setBackgroundResource(R.drawable.home);

        // Starts an ad load and then leaves at once. The ad appears only if it finishes loading
        // later, through the listener set in interstatialAds.
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstatialAds();
                Intent intent = new Intent(getApplicationContext(),
                        MainActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back pressed in
                // MainActivity does not return here.
                HouseDecoration.this.finish();

            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "sharing image", Toast.LENGTH_SHORT).show();
                // The toast is queued first and stays on screen while the save and the chooser
                // run.
                ShareImage();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSave();
            }
        });

        // Swaps to the mute icon and stops MyService. Stopping a service that is not running does
        // nothing.
        volume.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                volume.setVisibility(View.GONE);
                mute.setVisibility(View.VISIBLE);
                Intent svc = new Intent(HouseDecoration.this, MyService.class);
                stopService(svc);

            }
        });

        // Reverse of the handler above: shows the sound-on icon and starts MyService. Starting a
        // service that is already running delivers another start command rather than a second
        // instance.
        mute.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                volume.setVisibility(View.VISIBLE);
                mute.setVisibility(View.GONE);
                Intent svc = new Intent(HouseDecoration.this, MyService.class);
                startService(svc);
            }
        });
        animationFadeIn = AnimationUtils.loadAnimation(HouseDecoration.this, R.anim.fadein);
        animationFadeIn2 = AnimationUtils.loadAnimation(HouseDecoration.this, R.anim.fadeout);

        windowwidth = getWindowManager().getDefaultDisplay().getWidth();
        windowheight = getWindowManager().getDefaultDisplay().getHeight();
        //----------------------- cancel button--------------------
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tableMain3.setVisibility(View.GONE);
                btncancel.setVisibility(View.GONE);
            }
        });

        //-------------------------------home decoration----------------------------------------------

        // menu 1

        btnMenu1.setOnClickListener(new View.OnClickListener() {
            // Fills the pickers with d1 to d6. Unlike the other categories, each picker here
            // drives its own view, imgDecorate11 to imgDecorate16, so all six images can be on
            // screen at once. This menu also makes the home button visible.
            public void onClick(View v) {
                tableMain3.setVisibility(View.VISIBLE);
                btncancel.setVisibility(View.VISIBLE);
                linSmallObjects.setVisibility(View.VISIBLE);
                btnHome.setVisibility(View.VISIBLE);
                tableMain3.startAnimation(animationFadeIn);
                bombstuff1.setImageResource(R.drawable.d1);
                bombstuff2.setImageResource(R.drawable.d2);
                bombstuff3.setImageResource(R.drawable.d3);
                bombstuff4.setImageResource(R.drawable.d4);
                bombstuff5.setImageResource(R.drawable.d5);
                bombstuff6.setImageResource(R.drawable.d6);

                // Moves these views to the end of their parent's child order, so they draw over
                // their siblings, including decorations placed earlier.
                imgDecorate11.bringToFront();
                imgDecorate12.bringToFront();
                imgDecorate13.bringToFront();
                imgDecorate14.bringToFront();
                imgDecorate15.bringToFront();

                // A view holds one click listener, so registering again each time the category
                // opens replaces the listener from the previously opened category.
                bombstuff1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgvalue = 11;
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate11.setVisibility(View.VISIBLE);
                        imgDecorate11.setImageResource(R.drawable.d1);
                        btncancel.setVisibility(View.VISIBLE);
                    }
                });

                bombstuff2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate12.setVisibility(View.VISIBLE);
                        imgDecorate12.setImageResource(R.drawable.d2);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 12;
                    }
                });

                bombstuff3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate13.setVisibility(View.VISIBLE);
                        imgDecorate13.setImageResource(R.drawable.d3);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 13;
                    }
                });

                bombstuff4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate14.setVisibility(View.VISIBLE);
                        imgDecorate14.setImageResource(R.drawable.d4);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 14;
                    }
                });

                bombstuff5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate15.setVisibility(View.VISIBLE);
                        imgDecorate15.setImageResource(R.drawable.d5);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 15;
                    }
                });

                bombstuff6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate16.setVisibility(View.VISIBLE);
                        imgDecorate16.setImageResource(R.drawable.d6);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 16;
                    }
                });
            }
        });

        // menu 2

        btnMenu.setOnClickListener(new View.OnClickListener() {
            // All six pickers in this category write into the single view imgDecorate. Picking a
            // new text image replaces the one on screen; it does not add a second.
            public void onClick(View v) {
                tableMain3.setVisibility(View.VISIBLE);
                btncancel.setVisibility(View.VISIBLE);
                linSmallObjects.setVisibility(View.VISIBLE);
                tableMain3.startAnimation(animationFadeIn);
                // Loading six images can exhaust the heap. The catch logs the error and leaves the
                // pickers partly filled instead of ending the app.
                try {
                    bombstuff1.setImageResource(R.drawable.text1);
                    bombstuff2.setImageResource(R.drawable.text2);
                    bombstuff3.setImageResource(R.drawable.text3);
                    bombstuff4.setImageResource(R.drawable.text4);
                    bombstuff5.setImageResource(R.drawable.text5);
                    bombstuff6.setImageResource(R.drawable.text6);

                    // Raises the text view above its siblings so that it draws over other
                    // decorations.
                    imgDecorate.bringToFront();

                    bombstuff1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            frameMain.setVisibility(View.VISIBLE);
                            imgDecorate.setVisibility(View.VISIBLE);
                            imgDecorate.setImageResource(R.drawable.text1);
                            btncancel.setVisibility(View.VISIBLE);
                            imgvalue = 21;
                        }
                    });

                    bombstuff2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            frameMain.setVisibility(View.VISIBLE);
                            imgDecorate.setVisibility(View.VISIBLE);
                            imgDecorate.setImageResource(R.drawable.text2);
                            btncancel.setVisibility(View.VISIBLE);
                            imgvalue = 22;
                        }
                    });

                    bombstuff3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            frameMain.setVisibility(View.VISIBLE);
                            imgDecorate.setVisibility(View.VISIBLE);
                            imgDecorate.setImageResource(R.drawable.text3);

                            btncancel.setVisibility(View.VISIBLE);
                            imgvalue = 23;
                        }
                    });

                    bombstuff4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            frameMain.setVisibility(View.VISIBLE);
                            imgDecorate.setVisibility(View.VISIBLE);
                            imgDecorate.setImageResource(R.drawable.text4);

                            btncancel.setVisibility(View.VISIBLE);
                            imgvalue = 24;
                        }
                    });

                    bombstuff5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            frameMain.setVisibility(View.VISIBLE);
                            imgDecorate.setVisibility(View.VISIBLE);
                            imgDecorate.setImageResource(R.drawable.text5);
                            btncancel.setVisibility(View.VISIBLE);
                            imgvalue = 25;
                        }
                    });

                    bombstuff6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            frameMain.setVisibility(View.VISIBLE);
                            imgDecorate.setVisibility(View.VISIBLE);
                            imgDecorate.setImageResource(R.drawable.text6);
                            btncancel.setVisibility(View.VISIBLE);
                            imgvalue = 25;
                        }
                    });
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        });

        // menu 3

        btnMenu3.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            public void onClick(View v) {
                // Six f images, shown one at a time in imgDecorate3. Picker order differs from the
                // drawable numbering: for example, picker 1 shows f3 and picker 4 shows f1.
                tableMain3.setVisibility(View.VISIBLE);
                btncancel.setVisibility(View.VISIBLE);
                linSmallObjects.setVisibility(View.VISIBLE);
                tableMain3.startAnimation(animationFadeIn);
                bombstuff1.setImageResource(R.drawable.f3);
                bombstuff2.setImageResource(R.drawable.f4);
                bombstuff3.setImageResource(R.drawable.f5);
                bombstuff4.setImageResource(R.drawable.f1);
                bombstuff5.setImageResource(R.drawable.f2);
                bombstuff6.setImageResource(R.drawable.f6);

                bombstuff1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate3.setVisibility(View.VISIBLE);
                        imgDecorate3.setImageResource(R.drawable.f3);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 3;
                    }
                });

                bombstuff2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate3.setVisibility(View.VISIBLE);
                        imgDecorate3.setImageResource(R.drawable.f4);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 33;
                    }
                });

                bombstuff3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate3.setVisibility(View.VISIBLE);
                        imgDecorate3.setImageResource(R.drawable.f5);
                        imgvalue = 3;
                    }
                });

                bombstuff4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate3.setVisibility(View.VISIBLE);
                        imgDecorate3.setImageResource(R.drawable.f1);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 3;
                    }
                });

                bombstuff5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate3.setVisibility(View.VISIBLE);
                        imgDecorate3.setImageResource(R.drawable.f2);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 3;
                    }
                });

                bombstuff6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate3.setVisibility(View.VISIBLE);
                        imgDecorate3.setImageResource(R.drawable.f6);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 3;
                    }
                });

            }
        });

        // menu 4

        btnMenu4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tableMain3.setVisibility(View.VISIBLE);
                btncancel.setVisibility(View.VISIBLE);
                linSmallObjects.setVisibility(View.VISIBLE);
                tableMain3.startAnimation(animationFadeIn);

                // Chooses the picker images from day when the category opens. The theme switch
                // hides this table, so the pickers are refilled for the new theme the next time
                // the category opens.
                if (day) {
                    bombstuff1.setImageResource(R.drawable.r1);
                    bombstuff2.setImageResource(R.drawable.r2);
                    bombstuff3.setImageResource(R.drawable.r3);
                    bombstuff4.setImageResource(R.drawable.r4);
                    bombstuff5.setImageResource(R.drawable.r5);
                    bombstuff6.setImageResource(R.drawable.r6);
                } else {
                    bombstuff1.setImageResource(R.drawable.ra1);
                    bombstuff2.setImageResource(R.drawable.ra2);
                    bombstuff3.setImageResource(R.drawable.ra3);
                    bombstuff4.setImageResource(R.drawable.ra4);
                    bombstuff5.setImageResource(R.drawable.ra5);
                    bombstuff6.setImageResource(R.drawable.ra6);
                }

                bombstuff1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate4.setVisibility(View.VISIBLE);
                        // day is checked again at tap time, so the placed image matches the theme
                        // that is current when the picker is tapped.
                        if (day) {
                            imgDecorate4.setImageResource(R.drawable.r1);
                        } else {
                            imgDecorate4.setImageResource(R.drawable.ra1);
                        }
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 4;
                    }
                });

                bombstuff2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate4.setVisibility(View.VISIBLE);
                        if (day) {
                            imgDecorate4.setImageResource(R.drawable.r2);
                        } else {
                            imgDecorate4.setImageResource(R.drawable.ra2);
                        }

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 4;
                    }
                });

                bombstuff3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate4.setVisibility(View.VISIBLE);
                        if (day) {
                            imgDecorate4.setImageResource(R.drawable.r3);
                        } else {
                            imgDecorate4.setImageResource(R.drawable.ra3);
                        }
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 4;
                    }
                });

                bombstuff4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate4.setVisibility(View.VISIBLE);
                        if (day) {
                            imgDecorate4.setImageResource(R.drawable.r4);
                        } else {
                            imgDecorate4.setImageResource(R.drawable.ra4);
                        }


                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 4;
                    }
                });

                bombstuff5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate4.setVisibility(View.VISIBLE);
                        if (day) {
                            imgDecorate4.setImageResource(R.drawable.r5);
                        } else {
                            imgDecorate4.setImageResource(R.drawable.ra5);
                        }


                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 4;
                    }
                });

                bombstuff6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate4.setVisibility(View.VISIBLE);
                        if (day) {
                            imgDecorate4.setImageResource(R.drawable.r6);
                        } else {
                            imgDecorate4.setImageResource(R.drawable.ra6);
                        }

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 4;
                    }
                });
            }
        });

        // menu 5

        btnMenu5.setOnClickListener(new View.OnClickListener() {

            // Reachable only after a theme switch, since btnMenu5 starts hidden. All six light
            // images go to imgDecorate5, one at a time.
            public void onClick(View v) {
                tableMain3.setVisibility(View.VISIBLE);
                btncancel.setVisibility(View.VISIBLE);
                linSmallObjects.setVisibility(View.VISIBLE);
                tableMain3.startAnimation(animationFadeIn);

                bombstuff1.setImageResource(R.drawable.light1);
                bombstuff2.setImageResource(R.drawable.light4);
                bombstuff3.setImageResource(R.drawable.light5);
                bombstuff4.setImageResource(R.drawable.light6);
                bombstuff5.setImageResource(R.drawable.light2);
                bombstuff6.setImageResource(R.drawable.light3);

                bombstuff1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate5.setVisibility(View.VISIBLE);
                        imgDecorate5.setImageResource(R.drawable.light1);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 5;
                    }
                });

                bombstuff2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate5.setVisibility(View.VISIBLE);
                        imgDecorate5.setImageResource(R.drawable.light4);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 51;
                    }
                });

                bombstuff3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate5.setVisibility(View.VISIBLE);
                        imgDecorate5.setImageResource(R.drawable.light5);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 52;
                    }
                });

                bombstuff4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate5.setVisibility(View.VISIBLE);
                        imgDecorate5.setImageResource(R.drawable.light6);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 53;
                    }
                });

                bombstuff5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate5.setVisibility(View.VISIBLE);
                        imgDecorate5.setImageResource(R.drawable.light2);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 54;
                    }
                });

                bombstuff6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate5.setVisibility(View.VISIBLE);
                        imgDecorate5.setImageResource(R.drawable.light3);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 54;
                    }
                });
            }
        });

        // menu 6

        btnMenu6.setOnClickListener(new View.OnClickListener() {

            // Six pickers over three images. Pickers 1 and 4 set imgDecorate6, pickers 2 and 5 set
            // imgDecorate61, and pickers 3 and 6 set imgDecorate62. Each of those three views
            // therefore holds one fixed image, and a repeated tap only shows it again.
            public void onClick(View v) {
                tableMain3.setVisibility(View.VISIBLE);
                btncancel.setVisibility(View.VISIBLE);
                linSmallObjects.setVisibility(View.VISIBLE);
                tableMain3.startAnimation(animationFadeIn);
                bombstuff1.setImageResource(R.drawable.bheem);
                bombstuff2.setImageResource(R.drawable.chutki);
                bombstuff3.setImageResource(R.drawable.raju);
                bombstuff4.setImageResource(R.drawable.bheem);
                bombstuff5.setImageResource(R.drawable.chutki);
                bombstuff6.setImageResource(R.drawable.raju);

                bombstuff1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate6.setVisibility(View.VISIBLE);
                        imgDecorate6.setImageResource(R.drawable.bheem);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 6;
                    }
                });

                bombstuff2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate61.setVisibility(View.VISIBLE);
                        imgDecorate61.setImageResource(R.drawable.chutki);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 6;
                    }
                });

                bombstuff3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate62.setVisibility(View.VISIBLE);
                        imgDecorate62.setImageResource(R.drawable.raju);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 6;
                    }
                });

                bombstuff4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate6.setVisibility(View.VISIBLE);
                        imgDecorate6.setImageResource(R.drawable.bheem);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 6;
                    }
                });

                bombstuff5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate61.setVisibility(View.VISIBLE);
                        imgDecorate61.setImageResource(R.drawable.chutki);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 6;
                    }
                });

                bombstuff6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate62.setVisibility(View.VISIBLE);
                        imgDecorate62.setImageResource(R.drawable.raju);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 6;
                    }
                });
            }
        });

        // menu 7

        btnMenu7.setOnClickListener(new View.OnClickListener() {
            // All six gift images go to imgDecorate7, so the latest pick replaces the earlier one.
            public void onClick(View v) {
                tableMain3.setVisibility(View.VISIBLE);
                btncancel.setVisibility(View.VISIBLE);
                linSmallObjects.setVisibility(View.VISIBLE);
                tableMain3.startAnimation(animationFadeIn);
                bombstuff1.setImageResource(R.drawable.giftsbig1);
                bombstuff2.setImageResource(R.drawable.giftsbig2);
                bombstuff3.setImageResource(R.drawable.giftsbig3);
                bombstuff4.setImageResource(R.drawable.giftsbig4);
                bombstuff5.setImageResource(R.drawable.giftsbig5);
                bombstuff6.setImageResource(R.drawable.giftsbig6);

                bombstuff1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate7.setVisibility(View.VISIBLE);
                        imgDecorate7.setImageResource(R.drawable.giftsbig1);
                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 7;
                    }
                });

                bombstuff2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate7.setVisibility(View.VISIBLE);
                        imgDecorate7.setImageResource(R.drawable.giftsbig2);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 7;
                    }
                });

                bombstuff3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate7.setVisibility(View.VISIBLE);
                        imgDecorate7.setImageResource(R.drawable.giftsbig3);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 7;
                    }
                });

                bombstuff4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate7.setVisibility(View.VISIBLE);
                        imgDecorate7.setImageResource(R.drawable.giftsbig4);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 7;
                    }
                });

                bombstuff5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate7.setVisibility(View.VISIBLE);
                        imgDecorate7.setImageResource(R.drawable.giftsbig5);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 7;
                    }
                });

                bombstuff6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameMain.setVisibility(View.VISIBLE);
                        imgDecorate7.setVisibility(View.VISIBLE);
                        imgDecorate7.setImageResource(R.drawable.giftsbig6);

                        btncancel.setVisibility(View.VISIBLE);
                        imgvalue = 7;
                    }
                });
            }
        });

        // menu 8

        btnMenu8.setOnClickListener(new View.OnClickListener() {

            // Confirms first, because switching the theme clears placed decoration images and does
            // not save anything.
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HouseDecoration.this);
                // Not cancelable, so the dialog closes only through Yes or No, not through Back or
                // a tap outside it.
                builder.setCancelable(false);
                builder.setMessage("Do you want to change theme  without save?");

                builder.setPositiveButton("Yes ", new DialogInterface.OnClickListener() {

                    @SuppressLint("NewApi")
                    public void onClick(DialogInterface arg0, int arg1) {


                        // Leaving the starting theme sets bg1 on both containers, reveals the two
                        // extra categories and hides the picker. It clears only imgDecorate4,
                        // whose image came from the set picked under the previous theme.
                        if (day) {
                            frameMain.setBackgroundResource(R.drawable.bg1);
                            relatImgFrames.setBackgroundResource(R.drawable.bg1);
                            day = false;

                            btnMenu5.setVisibility(View.VISIBLE);
                            btnMenu1.setVisibility(View.VISIBLE);

                            btnMenu8.setBackgroundResource(R.drawable.ibg);

                            tableMain3.setVisibility(View.GONE);
                            btncancel.setVisibility(View.GONE);
                            // Resource id 0 removes the drawable. The view stays visible and in
                            // place but shows nothing.
                            imgDecorate4.setImageResource(0);

                        } else {
                            // Returning to the starting theme restores bg on both containers and
                            // clears every decoration view except imgDecorate, so a placed text
                            // image survives the switch.
                            frameMain.setBackgroundResource(R.drawable.bg);
                            relatImgFrames.setBackgroundResource(R.drawable.bg);
                            btnMenu8.setBackgroundResource(R.drawable.ibg1);


                            day = true;

                            btnMenu5.setVisibility(View.GONE);
                            btnMenu1.setVisibility(View.GONE);

                            tableMain3.setVisibility(View.GONE);
                            btncancel.setVisibility(View.GONE);
                            imgDecorate11.setImageResource(0);
                            imgDecorate12.setImageResource(0);
                            imgDecorate13.setImageResource(0);
                            imgDecorate14.setImageResource(0);
                            imgDecorate15.setImageResource(0);
                            imgDecorate16.setImageResource(0);

                            imgDecorate61.setImageResource(0);
                            imgDecorate62.setImageResource(0);
                            imgDecorate4.setImageResource(0);
                            imgDecorate4.setImageResource(0);
                            imgDecorate7.setImageResource(0);
                            imgDecorate6.setImageResource(0);
                            imgDecorate3.setImageResource(0);
                            imgDecorate2.setImageResource(0);
                            imgDecorate5.setImageResource(0);
                        }
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    // An empty handler still closes the dialog, because AlertDialog buttons
                    // dismiss it after calling their listener.
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * Returns the distance between the first two pointers. For example, fingers at (100,100) and
     * (160,180) give the square root of 60 squared plus 80 squared, which is 100. With a single
     * pointer, reading index 1 can throw; the catch then leaves x and y unchanged, so the previous
     * distance is returned.
     */
    private float spacing(MotionEvent event) {
        try {
            // The sign of the differences does not matter, because both are squared below.
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Averages the first two pointers' positions into point. For example, (100,100) and (160,180)
     * give (130,140). It has no catch, so it is called only from ACTION_POINTER_DOWN, where a
     * second pointer exists.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Detaches background drawable callbacks and empties frameMain when the activity is destroyed,
     * so the drawables no longer point back at the views.
     */
    public void onDestroy() {
        super.onDestroy();
        unbindDrawables(findViewById(R.id.frameMain));
        // Only a hint; the runtime may choose not to collect.
        System.gc();
        finish();
    }

    /**
     * Depth-first walk. It clears each view's background drawable callback, recurses into every
     * child, and only then removes the group's children. The children must be visited before
     * removeAllViews, since the child count is 0 afterwards. Only backgrounds are unbound;
     * ImageView contents are left as they are.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }

    }

    @Override
    public void onBackPressed() {
        // Requests an ad before asking, so the ad may appear over the dialog once it loads.
        // super.onBackPressed is not called, so Back alone does not close this screen; only Yes
        // leaves it.
        interstatialAds();
        AlertDialog.Builder builder = new AlertDialog.Builder(HouseDecoration.this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to exit ?");

        builder.setPositiveButton("Yes ", new DialogInterface.OnClickListener() {

            @SuppressLint("NewApi")
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent(getApplicationContext(),
                        MainActivity.class);
                startActivity(intent);
                HouseDecoration.this.finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Creates a new ad object, starts loading it and shows it from onAdLoaded as soon as loading
     * completes. That can happen after this activity has finished. Loading runs asynchronously,
     * which is why the listener set after loadAd still receives the callback.
     */
    private void interstatialAds() {
        // Create the interstitial
        interstitial = new InterstitialAd(HouseDecoration.this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial
        interstitial.loadAd(adRequest);

        // Set Ad Listener to use the callbacks below
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                displayInterstitial();
            }

        });
    }

    /**
     * Shows the ad only if isLoaded reports it ready. Otherwise the call does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();

        }
    }

    /**
     * Saves first by simulating a tap on the save button, which runs imgSave on this thread and
     * updates f. It then shares the URI of f through the system chooser. The subject and text
     * extras are each put twice, and the second put replaces the empty first value.
     */
    public void ShareImage() {

        btnSave.performClick();
        Toast.makeText(getApplicationContext(), "SAVE", Toast.LENGTH_SHORT).show();
        uri = Uri.fromFile(f);
        Intent m_intent = new Intent();
        m_intent.setAction(Intent.ACTION_SEND);
        m_intent.setType("image/*");
        m_intent.putExtra(Intent.EXTRA_SUBJECT, "");
        m_intent.putExtra(Intent.EXTRA_TEXT, "");
        m_intent.putExtra(Intent.EXTRA_SUBJECT, "Bheem_Diwali App");
        m_intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Hi.. I am sending Bheem_Diwali App Image ..\nPlease Visit for More ChhotaBheem Apps  : \nhttps://apps.example/more"));
        m_intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick the receiving app, and its title is shown at the top of
        // that list.
        startActivity(Intent.createChooser(m_intent, "Share App Using .."));
    }


    /**
     * Captures relatImgFrames as a bitmap, with its background and every decoration on it, and
     * writes it to a folder on external storage. SAVE is shown once the file is written; any
     * exception is logged and NOT SAVED is shown.
     */
    public void imgSave() {
        try {

            FrameLayout relativeLayout = (FrameLayout) findViewById(R.id.relatImgFrames);
            // With the drawing cache on, getDrawingCache renders the layout at its current size,
            // including its background and all children, into a bitmap.
            relativeLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = relativeLayout.getDrawingCache();

            // The name has one-second resolution, so two saves within the same second produce the
            // same file name and the second overwrites the first.
            @SuppressLint("SimpleDateFormat") String time_stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            // f points to a new file only when external storage is mounted. Otherwise it keeps its
            // earlier value, and if it is still null, opening the stream throws and the outer
            // catch shows NOT SAVED.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = new File(Environment.getExternalStorageDirectory(), "Bheem_DiwaliApp/");


                if (!file.exists()) {
                    // Creates the folder along with any missing parents. The result is not
                    // checked, so a failure shows up only when the stream is opened.
                    file.mkdirs();
                }

                f = new File(file.getAbsolutePath() + File.separator + "Bheem_Diwali_" + time_stamp + ".png");
            }

            // The bitmap comes from the view's cache, so it must be compressed here, before the
            // cache is disabled below.
            FileOutputStream fOut = new FileOutputStream(f);
            // PNG is lossless, so the quality value of 85 has no effect on the file written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            // Flush and close are caught separately, so a failed flush still leads to a close
            // attempt. Neither failure reaches the outer catch, so SAVE is still shown.
            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Turning the cache off releases the cached bitmap. If an exception is thrown before
            // this point, the cache stays enabled.
            relativeLayout.setDrawingCacheEnabled(false);
            Toast.makeText(getApplicationContext(), "SAVE", Toast.LENGTH_SHORT).show();


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "NOT SAVED", Toast.LENGTH_SHORT).show();
        }
    }

    // Dropping a decoration on the delete area hides it
    class MyDragListener implements View.OnDragListener {

        /**
         * Returns true for every event, including ACTION_DRAG_STARTED, which is what registers
         * lnrDelete to receive the later drop. On ACTION_DROP the dragged view becomes INVISIBLE,
         * so it keeps its space in the layout but no longer draws.
         */
        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    View view = (View) event.getLocalState();
                    view.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    private final class MyLongClickListener implements View.OnLongClickListener {

        // called when the item is long-clicked
        public boolean onLongClick(View view) {

            // The clip carries only an empty text item. The view itself travels as the local
            // state, and that is the only thing MyDragListener reads.
            ClipData.Item item = new ClipData.Item("");

            ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            View.DragShadowBuilder dragshadow = new View.DragShadowBuilder(view);

            view.startDrag(dragData,  // the data to be dragged
                    dragshadow,  // the drag shadow builder
                    view,      // local state, read back on drop
                    0          // no flags
            );
            // Puts a fresh listener on the delete area at each long press. MyDragListener has no
            // fields, so every instance behaves the same.
            lnrDelete.setOnDragListener(new MyDragListener());
            return true;
        }
    }

    /**
     * Moves a decoration with one finger and pinch-scales its image with two. Every decoration
     * gets its own instance of this listener. But matrix, savedMatrix, mode, oldDist, midPoint, dX
     * and dY live on the activity, so all decorations share one gesture state; matrix is loaded
     * from the touched decoration at touch-down.
     */
    private class TouchListenerevent implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            ImageView imageView = (ImageView) view;
            // Masking removes the pointer-index bits, so a second finger's down arrives as
            // ACTION_POINTER_DOWN whichever index that finger has.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                    // Starts from the touched decoration's own image matrix, so one decoration's
                    // scale does not carry over to the next.
                    matrix.set(imageView.getImageMatrix());
                    savedMatrix.set(matrix);
                    startPoint.set(motionEvent.getX(), motionEvent.getY());
                    mode = DRAG;
                    // Raw screen coordinates are used because getX is relative to the view, and
                    // the view moves during the drag; a view-relative offset would keep shifting
                    // as it moved.
                    dX = view.getX() - motionEvent.getRawX();
                    dY = view.getY() - motionEvent.getRawY();
                    break;

                // Zoom starts only when the fingers are more than 10 pixels apart. A closer second
                // touch leaves the mode as it was.
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacing(motionEvent);
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint(midPoint, motionEvent);
                        mode = ZOOM;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag moves the view itself, not its image. animate with zero duration sets
                    // x and y immediately, and matrix is reset to the snapshot so the drag keeps
                    // the image scale it had at touch-down.
                    if (mode == DRAG) {
                        matrix.set(savedMatrix);
                        view.animate().x(motionEvent.getRawX() + dX)
                                .y(motionEvent.getRawY() + dY)
                                .setDuration(0)
                                .start();
                    } else if (mode == ZOOM) {
                        // Scale is the current distance divided by the distance when the second
                        // finger went down, and it is applied to the snapshot, not to the previous
                        // frame. For example, oldDist 100 and newDist 150 give 1.5, which scales
                        // the image by 1.5 around midPoint. Distances of 5 pixels or less are
                        // skipped.
                        float newDist = spacing(motionEvent);
                        if (newDist > 5f) {
                            matrix.set(savedMatrix);
                            float scale = (newDist / oldDist);
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                    }
                    break;
            }
            // Runs for every event, including ones no case handles, such as ACTION_UP. The matrix
            // changes what is drawn only when the ImageView's scale type is MATRIX; with any other
            // scale type the view computes its own drawing matrix.
            imageView.setImageMatrix(matrix);
            // Returning false leaves the event unconsumed. The view's own touch handling still
            // runs and can detect the long press that starts the drag-to-delete in
            // MyLongClickListener. Returning true here would block that long press.
            return false;
        }
    }
}
