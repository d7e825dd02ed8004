/*
 * Lets the user colour line drawings by tapping: each tap flood-fills the connected area of the
 * touched pixel's colour in a mutable copy of the current drawable. count and i move together as
 * the page position, and playFunction and the arrow handlers step them, swap the image and show or
 * hide the arrows. A position beyond the range restarts the activity. Palette views and a colour
 * picker set replacementcolor, which the fill reads. Save writes the layout's drawing cache to a
 * PNG on external storage, and share saves first and then sends that file.
 */
package com.brirovik.diwalidhamaka;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

/**
 * Serves as the click listener for every button and palette view and as the touch listener for the
 * picture; the inner MyView registers its own touch handler for freehand strokes.
 */
public class PaintingActivity extends Activity implements View.OnTouchListener,
        View.OnClickListener {

    private InterstitialAd interstitial;
    private MyView mView;
    /**
     * Backing bitmap for mCanvas; only clearDraw creates one, and clearMemory and onDestroy
     * recycle it and set it to null.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mPaint, mBitmapPaint;
    /**
     * copy_bmp is the mutable bitmap shown in imageView and repainted in place by FloodFill;
     * copy_undo is assigned the same reference, not a separate copy.
     */
    Bitmap copy_bmp, copy_undo;
    ImageView imageView, dummy;
    Button home;
    Button undo;
    ImageView clearall;
    private Path mPath;
    /**
     * targetcolor is the colour a non-white fill replaces, written by GetPixelValue;
     * replacementcolor is the fill colour, set by onCreate's default, the palette and the picker.
     */
    int targetcolor, replacementcolor;
    Button Colorpaint;
    private static final int MAX_COLORS = 8;
    Button out_line, out_line1;
    Random random;
    int value;
    private Paint circlePaint, outercirclePaint;

    /**
     * Strokes drawn by onDraw with mPaint; MyView's constructor adds its first path and touch_up
     * appends each finished one.
     */
    private ArrayList<Path> paths = new ArrayList<Path>();
    /**
     * Cleared whenever a new stroke starts.
     */
    private ArrayList<Path> undonePaths = new ArrayList<Path>();
    ImageView previous, next, save, share, volume, mute;
    ImageView[] colors = new ImageView[MAX_COLORS];


    File file, f;
    Uri URI;
    String ImagePath;
    Uri uri;
    DisplayMetrics metrics;
    RelativeLayout relativelayout;
    int w, h;
    /**
     * Page position: both start at 0, and each navigation step changes them by the same amount, so
     * they stay equal; i indexes paintImgs.
     */
    int count, i;
    float currentx = 0;
    float currenty = 0;
    Point pt2;

    FirebaseAnalytics firebaseAnalytics;
    /**
     * Line drawings indexed by i; changeImageView loads only indexes 0 to 25.
     */
    int[] paintImgs = new int[]{
            R.drawable.ma1, R.drawable.ma1, R.drawable.ma2, R.drawable.ma3, R.drawable.ma4, R.drawable.ma5, R.drawable.ma6, R.drawable.ma7, R.drawable.ma8, R.drawable.ma9,
            R.drawable.ma10, R.drawable.ma11, R.drawable.ma12, R.drawable.ma13, R.drawable.ma14, R.drawable.ma15, R.drawable.ma16, R.drawable.ma17, R.drawable.ma18,
            R.drawable.ma19, R.drawable.ma20, R.drawable.ma21, R.drawable.ma22, R.drawable.ma23, R.drawable.ma24, R.drawable.ma25, R.drawable.ma26
    };


    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.coloring);
        // Logs a select_content analytics event each time the activity is created.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle firebasebundel = new Bundle();
        firebasebundel.putString("item_id", "DiwaliDhamaka");
        firebasebundel.putString("item_name", "COLORINGRangoli");
        firebasebundel.putString("content_type", "image");
        firebaseAnalytics.logEvent("select_content", firebasebundel);
        previous = (ImageView) findViewById(R.id.chback);
        next = (ImageView) findViewById(R.id.chnext);
        dummy = (ImageView) findViewById(R.id.image_view_dummy);
        save = (ImageView) findViewById(R.id.save);
        share = (ImageView) findViewById(R.id.share);
        volume = (ImageView) findViewById(R.id.music);
        mute = (ImageView) findViewById(R.id.music_mute);
        save.setOnClickListener(this);
        share.setOnClickListener(this);
        save.setClickable(true);
        share.setClickable(true);
        share.setVisibility(View.GONE);
        random = new Random();
        // nextInt(2) gives 0 or 1, so value is 1 or 2.
        value = random.nextInt(2) + 1;

        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        previous.setClickable(true);
        next.setClickable(true);
        home = (Button) findViewById(R.id.home);
        home.setOnClickListener(this);
        home.setClickable(true);
        volume.setOnClickListener(this);
        mute.setOnClickListener(this);
        volume.setClickable(true);
        mute.setClickable(true);

        out_line = (Button) findViewById(R.id.outline);
        out_line1 = (Button) findViewById(R.id.outline1);
        out_line.setOnClickListener(this);
        out_line1.setOnClickListener(this);
        // The playFunction call at the end of onCreate moves both to 1 and shows the first page.
        count = 0;
        i = 0;
        // Holds exactly MAX_COLORS ids, one per palette view, so the loop below indexes it from 0
        // to 7.
        Integer[] imgIds = new Integer[]{R.id.color1, R.id.color2,
                R.id.color3, R.id.color4, R.id.color5, R.id.color6,
                R.id.color7, R.id.color8};

        imageView = (ImageView) findViewById(R.id.image_view_char);
        imageView.setClickable(true);
        Colorpaint = (Button) findViewById(R.id.color);
        Colorpaint.setClickable(true);
        Colorpaint.setOnClickListener(this);
        relativelayout = (RelativeLayout) findViewById(R.id.item);

        for (int i = 0; i < MAX_COLORS; i++) {
            colors[i] = (ImageView) findViewById(imgIds[i]);
            colors[i].setClickable(true);
            colors[i].setOnClickListener(this);
        }

        clearall = (ImageView) findViewById(R.id.clear_all);
        clearall.setClickable(true);
        clearall.setOnClickListener(this);


        // These controls stay hidden until playFunction has loaded the first image and made them
        // visible again.
        previous.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        clearall.setVisibility(View.INVISIBLE);

        // This ALPHA_8 copy is replaced almost at once: playFunction calls changeImageView, which
        // loads an ARGB_8888 copy that keeps all four channels read by the colour comparisons in
        // onTouch and FloodFill.
        copy_bmp = BitmapFactory.decodeResource(getResources(), paintImgs[i])
                .copy(Bitmap.Config.ALPHA_8, true);
        copy_undo = copy_bmp;

        // w and h are the display size in pixels, passed to MyView and used by clearDraw for its
        // bitmap size.
        metrics = getBaseContext().getResources().getDisplayMetrics();
        w = metrics.widthPixels;
        h = metrics.heightPixels;
        // Constructing MyView also sets mPaint, mCanvas and mPath for the activity, so clear_all's
        // mPath.reset() relies on this line having run.
        mView = new MyView(this, w, h);
        mView.setDrawingCacheEnabled(true);

        imageView.setImageBitmap(copy_bmp);
        imageView.setOnTouchListener(this);
        // Default fill colour until a palette view or the picker changes it.
        replacementcolor = getResources().getColor(R.color.Pink);
        playFunction();
    }

    /**
     * Creates and loads a new interstitial on each call; the listener shows it as soon as it
     * loads, which can be after the calling action has already moved to another screen.
     */
    private void interstatialAds() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }

        });
    }

    /**
     * Shows the ad only once loading has finished; interstitial must already have been set by
     * interstatialAds.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Steps forward one page. Trace from onCreate: count 0 becomes 1, case 1 moves i to 1, shows
     * paintImgs[1] and hides the back arrow.
     */
    private void playFunction() {
        // The range check is made before count is incremented, so count 25 still passes, becomes
        // 26, and changeImageView(26) then restarts the activity.
        if (count <= 25 && count >= 0) {
            previous.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            clearall.setVisibility(View.VISIBLE);

            count = count + 1;
            switch (count) {
                case 1:
                    i = i + 1;
                    changeImageView(i);
                    previous.setVisibility(View.GONE);
                    Log.d("values", "i value is " + i);
                    Log.d("values", "count value is " + count);
                    break;

                // Last page: the next arrow is hidden so the button cannot step past it.
                case 25:
                    previous.setVisibility(View.VISIBLE);
                    next.setVisibility(View.GONE);
                    i = i + 1;
                    changeImageView(i);
                    Log.d("values", "i value is " + i);
                    Log.d("values", "count value is " + count);
                    break;
                default:
                    previous.setVisibility(View.VISIBLE);
                    i = i + 1;
                    changeImageView(i);
                    Log.d("values", "i value is " + i);
                    Log.d("values", "count value is " + count);
                    break;
            }
        } else {
            // Relaunching runs onCreate again, which starts over at page 1.
            startActivity(new Intent(PaintingActivity.this, PaintingActivity.class));
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // clearMemory runs first and sets mBitmap to null, so the later null check finds
            // nothing to recycle on this path.
            case R.id.chnext:
                clearMemory();
                Log.d("next", " In next on click   ");
                previous.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
                // Unlike playFunction, count is incremented before the range check, so count 26
                // falls into the else branch and restarts the activity.
                count = count + 1;
                if (count <= 25 && count >= 0) {
                    Log.d("next", "i value in onclick is " + i);
                    Log.d("next", "count value in onclick is " + count);
                    if (mBitmap != null) {
                        mBitmap.recycle();
                    }
                    // Same page rules as playFunction: page 1 hides the back arrow, page 25 hides
                    // the next arrow, any other page shows the back arrow.
                    switch (count) {
                        case 1:
                            previous.setVisibility(View.GONE);
                            i = i + 1;
                            changeImageView(i);
                            Log.d("next", "i value in case1 is " + i);
                            Log.d("next", "count value in case1 is " + count);
                            break;
                        case 25:
                            previous.setVisibility(View.VISIBLE);
                            next.setVisibility(View.GONE);
                            i = i + 1;
                            changeImageView(i);
                            Log.d("next", "i value in case10 is " + i);
                            Log.d("next", "count value in case10 is " + count);
                            break;
                        default:
                            previous.setVisibility(View.VISIBLE);
                            i = i + 1;
                            changeImageView(i);
                            Log.d("next", "i val in default is " + i);
                            Log.d("next", "count value in default is " + count);
                            break;
                    }
                } else {
                    startActivity(new Intent(PaintingActivity.this, PaintingActivity.class));
                    finish();
                }
                break;
            // Mirror of chnext with both counters decremented. Trace from page 2: count and i
            // become 1, which is case 1, so paintImgs[1] is shown and the back arrow hidden, and
            // the button cannot take count below 1.
            case R.id.chback:
                clearMemory();
                previous.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
                count = count - 1;
                if (count <= 25 && count >= 0) {
                    if (mBitmap != null) {
                        mBitmap.recycle();
                    }
                    Log.d("previous", "i value in onclick is " + i);
                    Log.d("previous", "count value in onclick is " + count);
                    switch (count) {
                        case 1:
                            previous.setVisibility(View.GONE);
                            i = i - 1;
                            changeImageView(i);
                            Log.d("previous", "i value in case1 is " + i);
                            Log.d("previous", "count value in case1 is " + count);
                            break;
                        case 25:
                            previous.setVisibility(View.VISIBLE);
                            next.setVisibility(View.GONE);
                            i = i - 1;
                            changeImageView(i);
                            Log.d("previous", "i value in case10 is " + i);
                            Log.d("previous", "count value in case10 is " + count);
                            break;
                        default:
                            previous.setVisibility(View.VISIBLE);
                            i = i - 1;
                            changeImageView(i);
                            Log.d("previous", "i value in defultis " + i);
                            Log.d("previous", "count value in default is " + count);
                            break;
                    }
                } else {
                    startActivity(new Intent(PaintingActivity.this, PaintingActivity.class));
                    finish();
                }
                break;
            // Each palette view sets only the colour used by the next fill; MyView strokes keep
            // using mPaint.
            case R.id.color1:
                replacementcolor = getResources().getColor(R.color.blue);
                break;
            case R.id.color2:
                replacementcolor = getResources().getColor(R.color.black);
                break;
            case R.id.color3:
                replacementcolor = getResources().getColor(R.color.yellow);
                break;
            case R.id.color4:
                replacementcolor = getResources().getColor(R.color.green);
                break;
            case R.id.color5:
                replacementcolor = getResources().getColor(R.color.red);
                break;
            case R.id.color6:
                replacementcolor = getResources().getColor(R.color.Brown);
                break;
            case R.id.color7:
                replacementcolor = getResources().getColor(R.color.Orange);
                break;
            case R.id.color8:
                replacementcolor = getResources().getColor(R.color.Purple);
                break;

            // Reloads the current page from its drawable, discarding every fill on it, and empties
            // the stroke in progress.
            case R.id.clear_all:
                interstatialAds();
                changeImageView(i);
                mPath.reset();
                mView.invalidate();
                break;
            // A fresh Paint replaces mPaint, so the stroke settings made in MyView's constructor
            // are replaced by these; the picker's callback then sets both the paint colour and
            // replacementcolor, making the chosen colour the next fill.
            case R.id.color:
                mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setDither(true);
                mPaint.setColor(0xFF00ff00);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeJoin(Paint.Join.ROUND);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setStrokeWidth(5);

                new PickerDialog(v.getContext(),
                        new PickerDialog.OnColorChangedListener() {
                            public void colorChanged(int color) {
                                mPaint.setColor(color);
                                replacementcolor = mPaint.getColor();
                            }
                        }, mPaint.getColor(), R.color.red).show();
                break;

            case R.id.save:
                try {

                    // Captures what the item layout currently shows through its drawing cache, so
                    // the file matches the screen rather than copy_bmp alone.
                    RelativeLayout ll = (RelativeLayout) findViewById(R.id.item);
                    ll.setDrawingCacheEnabled(true);
                    Bitmap bitmap = ll.getDrawingCache();
                    // The 14-digit timestamp makes file names distinct for saves made in different
                    // seconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String currentTimeStamp = sdf.format(new Date());

                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {

                        File Root = Environment.getExternalStorageDirectory();
                        file = new File(Root, "Bheem_Diwali App/" + "Bheem_Diwali");
                        // The folder is created on first use; mkdirs also creates its missing
                        // parent.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String imagePath = file.getAbsolutePath() + File.separator
                                + "Bheem_Diwali_" + currentTimeStamp + ".png";
                        f = new File(imagePath);
                    }
                    // When storage is not mounted, f keeps the file from an earlier save, or null
                    // before any save. In the null case the constructor throws and the outer catch
                    // tells the user that nothing was saved.
                    FileOutputStream output = new FileOutputStream(f);
                    // PNG is lossless, so the quality argument of 85 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 85, output);

                    // Flush and close failures are only logged, so the SAVE toast still appears
                    // after them.
                    try {
                        output.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ll.setDrawingCacheEnabled(false);
                    Toast.makeText(getApplicationContext(), "SAVE",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any exception from capture, folder creation or opening the file ends here
                    // and shows NOT SAVED instead of SAVE.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "NOT SAVED",
                            Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.share:

                // performClick runs the save handler synchronously, so f has been updated by the
                // time the Uri is built from it.
                save.performClick();

                uri = Uri.fromFile(f);

                String text = "";

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, text);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // These putExtra calls reuse the two keys set above and replace their empty
                // values.
                intent.putExtra(Intent.EXTRA_SUBJECT, "Bheem_Diwali App");
                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        Html.fromHtml("Hi.. I am sending Bheem_Diwali App Image ..\n"
                                + "Please Visit for More ChhotaBheem Apps  : \n"
                                + "https://more-apps.example/"));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share App Using .."));
                break;

            // Requests an ad, reloads the current page, then opens MainActivity and finishes this
            // one.
            case R.id.home:
                interstatialAds();
                changeImageView(i);
                startActivity(new Intent(PaintingActivity.this, MainActivity.class));
                finish();
                break;


            // The two icons swap visibility so only the currently possible action is shown, and
            // MyService is stopped or started to match.
            case R.id.music:


                volume.setVisibility(View.GONE);
                mute.setVisibility(View.VISIBLE);
                stopService(new Intent(PaintingActivity.this, MyService.class));
                break;
            case R.id.music_mute:
                volume.setVisibility(View.VISIBLE);
                mute.setVisibility(View.GONE);
                startService(new Intent(PaintingActivity.this, MyService.class));
                break;

        }
    }

    /**
     * Detaches mCanvas from its bitmap before recycling that bitmap, then drops both references; a
     * field that is already null is left alone.
     */
    private void clearMemory() {

        if (mCanvas != null) {
            mCanvas.setBitmap(null);
            mCanvas = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

    }

    /**
     * Decodes paintImgs[i] and keeps a mutable ARGB_8888 copy in copy_bmp, so earlier fills on the
     * page are lost; indexes outside 0 to 25 restart this activity instead of loading an image.
     */
    public void changeImageView(int i) {
        if (i <= 25 && i >= 0) {
            copy_bmp = BitmapFactory.decodeResource(getResources(), paintImgs[i]).copy(Bitmap.Config.ARGB_8888, true);
            imageView.setImageBitmap(copy_bmp);
            imageView.setOnTouchListener(this);
        } else {
            startActivity(new Intent(PaintingActivity.this, PaintingActivity.class));
            finish();
        }
    }

    /**
     * Fills the tapped area of copy_bmp. Touch coordinates are used directly as bitmap pixel
     * coordinates, with no scaling by the view, and returning false leaves the event unconsumed
     * for the view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the touch-down fills, so a drag does not fill every region that it crosses.
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false;

        currentx = event.getX();
        currenty = event.getY();
        pt2 = new Point();
        pt2.x = (int) currentx;
        pt2.y = (int) currenty;
        switch (v.getId()) {

            case R.id.image_view_char:
                try {

                    // getPixel returns packed ARGB, and Color.WHITE is opaque white: tapping an
                    // unpainted white area fills it with the current colour. Touches outside the
                    // bitmap make getPixel throw, and the empty catch turns them into no-ops.
                    if (copy_bmp.getPixel(pt2.x, pt2.y) == Color.WHITE) {

                        FloodFill(copy_bmp, pt2, Color.WHITE, replacementcolor);
                        Log.e("REplace color",
                                String.valueOf(replacementcolor));
                        imageView.setImageBitmap(copy_bmp);
                    } else {

                        // Any other colour: GetPixelValue stores the touched pixel's colour in the
                        // field targetcolor, so FloodFill recolours the whole area of that colour,
                        // including an area filled earlier.
                        GetPixelValue(copy_bmp, pt2, targetcolor);
                        FloodFill(copy_bmp, pt2, targetcolor, replacementcolor);
                        imageView.setImageBitmap(copy_bmp);
                    }

                } catch (Exception e) {
                }

        }

        return false;
    }

    /**
     * Writes the colour of the pixel at p into the field targetcolor through this; the parameter
     * of the same name only shadows the field, since Java passes ints by value. The queue holds
     * only p, so the loop body runs once.
     */
    protected void GetPixelValue(Bitmap copy_bmp, Point p, int targetcolor) {
        final Queue<Point> queue = new LinkedList<Point>();
        queue.add(p);
        while (queue.size() > 0) {
            final Point pt1 = queue.poll();
            this.targetcolor = copy_bmp.getPixel(pt1.x, pt1.y);
            Log.v("GetColor", "Value of targetcolor =" + this.targetcolor);
        }
    }

    /**
     * Reads and logs the colour of the pixel at p; the value stays in a local and nothing is
     * returned. The queue holds only p, so the loop runs once.
     */
    protected void GetColor(Bitmap copy_bmp, Point p, int i) {
        int targetcolor;
        final Queue<Point> queue = new LinkedList<Point>();
        queue.add(p);
        while (queue.size() > 0) {
            final Point pt = queue.poll();
            targetcolor = copy_bmp.getPixel(pt.x, pt.y);
            Log.v("GetColor", "Value of targetcolor =" + targetcolor);

        }

    }


    // Scanline flood fill: recolours the connected area of targetColor around pt
    private void FloodFill(Bitmap bmp, Point pt, int targetColor,
                           int replacementColor) {
        // A replacementColor equal to targetColor would leave painted pixels matching and queue
        // their neighbours forever, so such a fill does nothing.
        if (targetColor == replacementColor)
            return;
        // Queue of seed points; each polled point starts a horizontal run through its row.
        final Queue<Point> q = new LinkedList<Point>();
        q.add(pt);
        while (q.size() > 0) {
            final Point n = q.poll();
            // Points can be queued more than once before their pixel is painted, so a point whose
            // colour has already changed is skipped here.
            if (bmp.getPixel(n.x, n.y) != targetColor)
                continue;
            // w aliases the polled point and is moved left in place, while e is created before
            // that move, so the east walk starts one column right of the seed. Example: seed x 5
            // in a row whose target run spans columns 2 to 7 paints 5, 4, 3, 2 going west and 6, 7
            // going east.
            Point w = n, e = new Point(n.x + 1, n.y);
            // The west walk stops at column 1 and the east walk at width - 2, so columns 0 and
            // width - 1 are never repainted; each painted pixel queues the matching pixels
            // directly above and below it, kept inside the bitmap's rows.
            while ((w.x > 0) && (bmp.getPixel(w.x, w.y) == targetColor)) {
                bmp.setPixel(w.x, w.y, replacementColor);
                if ((w.y > 0) && (bmp.getPixel(w.x, w.y - 1) == targetColor))
                    q.add(new Point(w.x, w.y - 1));
                if ((w.y < bmp.getHeight() - 1)
                        && (bmp.getPixel(w.x, w.y + 1) == targetColor))
                    q.add(new Point(w.x, w.y + 1));

                w.x--;
            }
            // Same as the west walk, moving right.
            while ((e.x < bmp.getWidth() - 1)
                    && (bmp.getPixel(e.x, e.y) == targetColor)) {
                bmp.setPixel(e.x, e.y, replacementColor);

                if ((e.y > 0) && (bmp.getPixel(e.x, e.y - 1) == targetColor))
                    q.add(new Point(e.x, e.y - 1));
                if ((e.y < bmp.getHeight() - 1)
                        && (bmp.getPixel(e.x, e.y + 1) == targetColor))
                    q.add(new Point(e.x, e.y + 1));

                e.x++;
            }

        }
    }

    /**
     * Gives mCanvas a new blank bitmap the size of the display and redraws MyView. mCanvas must be
     * non-null: MyView's constructor creates it, and clearMemory and onDestroy set it to null.
     */
    public void clearDraw() {
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas.setBitmap(mBitmap);
        mView.invalidate();
    }

    /**
     * Freehand drawing view: each touch gesture builds a smoothed Path that onDraw paints with
     * mPaint. As an inner class it writes the activity's mPaint, mCanvas, mPath and paths fields.
     */
    public class MyView extends View implements View.OnTouchListener {
        /**
         * With a tolerance of 0 the test in touch_move always passes, so every move event adds a
         * segment.
         */
        private static final float TOUCH_TOLERANCE = 0;
        private float mX, mY;

        /**
         * Sets up the shared paints, an empty Canvas and the first Path. That first path is added
         * to paths at once, so onDraw shows it while it is drawn; later paths join the list only
         * in touch_up.
         */
        public MyView(Context c, int w, int h) {
            super(c);
            setFocusable(true);
            setFocusableInTouchMode(true);
            setOnTouchListener(this);
            circlePaint = new Paint();
            mPaint = new Paint();
            outercirclePaint = new Paint();
            outercirclePaint.setAntiAlias(true);
            circlePaint.setAntiAlias(true);
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            outercirclePaint.setColor(0x44FFFFFF);
            circlePaint.setColor(0xAADD5522);
            outercirclePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStyle(Paint.Style.FILL);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(6);
            outercirclePaint.setStrokeWidth(6);
            mCanvas = new Canvas();
            mPath = new Path();

            paths.add(mPath);

        }


        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        /**
         * Redraws every stored path with the current mPaint, so a colour change in mPaint also
         * recolours earlier strokes.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            for (Path p : paths) {
                canvas.drawPath(p, mPaint);
            }
        }

        /**
         * Each new stroke clears undonePaths and restarts mPath at the touch point.
         */
        private void touch_start(float x, float y) {

            undonePaths.clear();
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
        }

        /**
         * Adds a quadratic curve whose control point is the previous touch and whose end is the
         * midpoint to the new one. Example: from (10, 10) to (20, 30) the curve ends at (15, 20),
         * which smooths the line between events.
         */
        private void touch_move(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }
        }

        /**
         * Finishes the stroke at the last touch point, draws it onto mCanvas and stores it in
         * paths, then starts a new Path so later strokes do not change it.
         */
        private void touch_up() {
            mPath.lineTo(mX, mY);
            mCanvas.drawPath(mPath, mPaint);
            paths.add(mPath);
            mPath = new Path();

        }

        /**
         * Returns true for every event, so the view keeps receiving the rest of the gesture after
         * ACTION_DOWN.
         */
        @Override
        public boolean onTouch(View arg0, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    invalidate();
                    break;

            }
            return true;
        }
    }

    /**
     * Releases the drawing bitmap as clearMemory does, then detaches drawable callbacks and child
     * views under R.id.relativeLayout; System.gc is only a request to the collector.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mCanvas != null) {
            mCanvas.setBitmap(null);
            mCanvas = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        unbindDrawables(findViewById(R.id.relativeLayout));
        System.gc();
    }

    /**
     * Walks the view tree depth first, clearing each background's callback so the drawable no
     * longer refers to its view. Children are visited before removeAllViews empties the group,
     * because the loop reads the child list that call clears.
     */
    private void unbindDrawables(View view) {
        Log.d("unbindDrawables", " In unbindDrawables on click   ");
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

    /**
     * Does not call super, so back alone never closes the screen. An ad is requested and a
     * non-cancelable dialog asks whether to exit: Yes opens MainActivity and finishes this one,
     * and No just closes the dialog.
     */
    @Override
    public void onBackPressed() {

        interstatialAds();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Do you want to exit ?");
        alertDialog.setPositiveButton("Yes ",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        Intent startMain = new Intent(
                                PaintingActivity.this,
                                MainActivity.class);

                        startActivity(startMain);
                        finish();

                    }

                });

        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }
}
