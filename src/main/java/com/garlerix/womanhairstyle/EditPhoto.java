/*
 * Lets the user lay a sticker overlay over a photo and save the two together. onCreate stacks the
 * layouts and loads the photo named by the intent's data into editPhotoView. It then shows the
 * first sticker, which extractFile reads from an archive in the external cache. Touches on the
 * photo move, scale and turn it by editing transformMatrix. saveImage later draws the photo
 * through that matrix onto a screen-sized bitmap, stretches the sticker over it, writes a JPEG,
 * opens PicPreview and finishes this activity. onDestroy recycles both bitmaps, and the ad manager
 * follows onPause and onResume.
 */
package com.garlerix.womanhairstyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.io.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.unzip.UnzipUtil;

public class EditPhoto extends Activity {
    private LayoutInflater inflater = null;

    private ImageButton whiteBalanceButton = null;
    private ImageButton flashButton = null;
    private ImageButton switchCamButton = null;
    private ImageButton shutterButton = null;
    private ImageView suitImage = null;
    private ImageButton suitLeftButton = null, suitRightButton = null;
    ImageView shortImage =null;
    private ImageView editPhotoView = null;
    private ImageButton shortLeftButton=null, shortRightButton = null;
    /**
     * The photo being edited, decoded at reduced size by loadImage; saveImage draws it through
     * transformMatrix and onDestroy recycles it.
     */
    Bitmap sourceBitmap= null;

    /**
     * Sticker entry names inside the cache archive, indexed by currentIndex; the suit buttons walk
     * from 0 to maxIndex-1, so the array must hold at least maxIndex names.
     */
    final String [] stickerFiles = {"s1.png", "s2.png", "s3.png", "s4.png", "s5.png", "s6.png","s7.png","s8.png","s9.png","s10.png","s11.png","s12.png","s13.png","s14.png","s15.png","s16.png","s17.png","s18.png","s19.png","s20.png","s21.png","s22.png","s23.png","s24.png","s25.png","s26.png","s27.png","s28.png","s29.png","s30.png"};
    final int [] emptyIntArray = {};
    /**
     * The sticker now shown in suitImage; setBitmapFromStream recycles the old one before decoding
     * the next, and saveImage recycles and clears it after drawing.
     */
    private Bitmap resultBitmap = null;

    /**
     * Position in stickerFiles of the sticker on screen; it starts at 0, which onCreate shows
     * first.
     */
    int currentIndex = 0;
    int unusedCounter = 0;
    private final int maxIndex = 30;

    int mode = 0;

    AdManager adManager = null;

    //MOTION HANDLER VARIABLES
    Matrix savedMatrix = new Matrix();
    /**
     * The photo's current placement, pushed to editPhotoView after every touch event and used by
     * saveImage so the saved picture matches the screen; savedMatrix holds the copy taken when a
     * gesture starts, and each move rebuilds this matrix from that copy.
     */
    Matrix transformMatrix = new Matrix();

    // We can be in one of these 3 states
    private final int stateNone = 0;
    private final int stateDrag = 1;
    private final int stateZoom = 2;
    /**
     * Gesture state of touchListener: drag after the first finger goes down, zoom after a second
     * finger lands more than 10 px away, none after any finger lifts.
     */
    int touchState = stateNone;

    // Remember some things for zooming
    PointF startPoint = new PointF();
    PointF lastPoint = new PointF();
    float scale = 1f;
    /**
     * Finger angle in degrees when the second finger went down; zoom moves turn the photo by the
     * change from this value.
     */
    double initialAngle = 0;

    PointF dragPoint = new PointF();
    private PointF savedPoint = new PointF();

    /**
     * Point the photo scales and turns around; setPivot centres it on the loaded bitmap, and each
     * accepted pinch moves it to the midpoint between the two fingers.
     */
    PointF pivot = null;
    PointF pivotOffset = new PointF();

    /**
     * Finger spacing when the pinch began and the divisor of the scale ratio; only pinches that
     * start above 10 px reach the division, so it is never zero there.
     */
    float oldDistance = 0;  // keep tracking old and new distances
    float newDistance = 0;

    /**
     * Angle in degrees of the line from the first pointer to the second, with y flipped so the
     * angle grows counter-clockwise; it gives 0 when reading the second pointer throws.
     */
    private double angleBetween(MotionEvent event)
    {
        double  angle = 0;
        try {
            float x0 = event.getX (0);
            float y0 = 480-event.getY(0);
            float x1 = event.getX (1);
            float y1 = 480-event.getY(1);
            // atan2 keeps the quarter, so a turn past vertical does not jump by 180 degrees.
            angle = Math.atan2(y1-y0, x1-x0);
            // Radians become degrees with 22/7 used for pi, so a vertical line (pi/2 radians)
            // gives about 89.96.
            return angle * 180 *7  / 22;
        }
        catch (Exception e){
            return 0;
        }

    }
    /**
     * Turns the photo by dgr degrees about pivot, clockwise on screen for positive values, by
     * appending to transformMatrix, and shows the result at once; a null pivot is replaced by the
     * origin first.
     */
    private void rotateImage(float dgr)
    {
        if(pivot ==null) pivot = new PointF() ;
        // x & y specify the pivot point to rotate around
        transformMatrix.postRotate(dgr, pivot.x, pivot.y);

        editPhotoView.setImageMatrix(transformMatrix);
       { Log.d("DBG", "rotated "+dgr+" dgr. pivot="+pivot.x+","+pivot.y);}
    }

    /**
     * Writes the midpoint of the first two pointers into point in place; if reading the second
     * pointer throws either caught exception, point keeps its old value.
     */
    private void midPoint(PointF point, MotionEvent event)
    {
        try
        {
            float x = event.getX (0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        } catch (IllegalArgumentException e)
        {
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
        }
    }

    /**
     * Turns one-finger moves into drags and two-finger moves into pinch zoom with rotation, each
     * time rebuilding from the matrix saved when the gesture began, so changes do not pile up
     * across moves.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // ACTION_MASK strips the pointer index from the action, so a second finger going down
            // or up reaches the POINTER cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(transformMatrix);
                    startPoint.set(event.getX(), event.getY());
                    touchState = stateDrag;
                    { Log.d("DBG", "mode=DRAG" ); }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDistance = spacing(event);
                    // When the pinch is refused for being 10 px or closer, the state stays drag,
                    // and later moves keep dragging from the first finger's start point.
                    initialAngle = angleBetween(event);
                   { Log.d("DBG", "oldDist=" + oldDistance); }
                    if (oldDistance > 10f)
                    {
                        savedMatrix.set(transformMatrix);
                        // pivot is set once the photo is loaded; midPoint needs it non-null.
                        midPoint(pivot, event);
                        touchState = stateZoom;
                        { Log.d("DBG", "mode=ZOOM" ); }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting any finger ends the gesture, so after a pinch the remaining finger
                    // does nothing until it is put down again.
                    touchState = stateNone;
                    { Log.d("DBG", "mode=NONE" ); }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchState == stateDrag)
                    {
                        // The drag starts from savedMatrix on every move, so the translation is
                        // the total offset from startPoint, not a step: a finger 30 px right of
                        // where it went down moves the photo 30 px.
                        transformMatrix.set(savedMatrix);
                        float transX = event.getX() - startPoint.x;
                        float transY = event.getY() - startPoint.y;

                        transformMatrix.postTranslate(transX, transY);
                    }
                    else if (touchState == stateZoom)
                    {
                        newDistance = spacing(event);
                        { Log.d("DBG", "newDist=" + newDistance); }
                        // Spacings of 10 px or less leave the matrix as it was, including the 0
                        // that spacing returns when a pointer is missing.
                        if (newDistance > 10f)
                        {
                            transformMatrix.set(savedMatrix);
                            // The scale is damped rather than the raw ratio: equal distances give
                            // 0.2+0.8 = 1, and halving the distance gives 0.6.
                            float s = 0.2f + 0.8f * newDistance / oldDistance;
                            transformMatrix.postScale(s, s, pivot.x, pivot.y);
                            double angle = angleBetween(event);
                            double difAngle = angle-initialAngle;
                            // Only turns larger than 0.1 degree rotate; the turn is measured from
                            // where the second finger went down, as the matrix is rebuilt from
                            // savedMatrix. angleBetween grows counter-clockwise and postRotate
                            // turns clockwise on screen, hence the minus.
                            if(Math.abs(difAngle) > 0.1)
                            {
                                rotateImage(-(float)difAngle);
                            }
                        }
                    }
                    break;
            }
            // Perform the transformation
            editPhotoView.setImageMatrix(transformMatrix);

            return true; // indicate event was handled
        }
    };

    /**
     * Centres pivot on a bitmap of w by h. If pivot or pivotOffset is null, it creates pivot at
     * the exact centre with a fresh zero offset; otherwise it moves pivot to the centre plus
     * pivotOffset.
     */
    void setPivot(int w, float h)
    {
        if(pivot==null || pivotOffset==null) {
            pivotOffset = new PointF();
            pivot = new PointF(w/2.0f, h/2.0f);
        }
        else  pivot.set(w/2+pivotOffset.x, h/2.0f+pivotOffset.y);
    }
    /** Determine the space between the first two fingers */
    private float spacing(MotionEvent event)
    {
        // Distance in pixels between the first two pointers, so fingers at (0,0) and (30,40) give
        // 50; when the second pointer cannot be read it returns 0, which every caller treats as
        // too close to zoom.
        try
        {
            float x = event.getX (0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float)Math.sqrt(x * x + y * y);
        } catch (Exception e)
        {
            return 0;
        }
    }

    private void setBitmapFromStream(InputStream is)
    {
        // The old overlay is recycled before the next is decoded; if decoding fails, resultBitmap
        // becomes null and suitImage is cleared.
        if(resultBitmap!=null && !resultBitmap.isRecycled()) resultBitmap.recycle();
        resultBitmap = BitmapFactory.decodeStream(is);
        suitImage.setImageBitmap(resultBitmap);

    }

    /**
     * Reads the named sticker from the archive cache.db in the external cache and shows it, then
     * applies the entry's file attributes to its path beside the archive.
     */
    private void extractFile(String fName)
    {
        try {
            // The archive is opened afresh on every call from cache.db under the external cache
            // directory, and the sticker is read through a stream.
            ZipFile zipFile = new ZipFile(getExternalCacheDir() + "/cache.db");
            String cachedPath = getExternalCacheDir().getAbsolutePath();
            if (zipFile.isEncrypted())
            {
                // For an encrypted archive, the password is MainActivity.passwordPrefix followed
                // by the digits that hashString gives for the package name.
                String passwd = MainActivity.passwordPrefix  + hashString(getPackageName());
                zipFile.setPassword(passwd);
            }
            FileHeader zipHeader = zipFile.getFileHeader(fName);
            if (zipHeader != null)
            {
                // outFile is the entry's name under the cache directory; a directory entry is only
                // created there, while a file entry's image comes straight from the archive
                // stream.
                String fileNameWithPath = cachedPath + System.getProperty("file.separator")
                        + zipHeader.getFileName();
                File outFile = new File(fileNameWithPath);
                if (zipHeader.isDirectory()) {
                    outFile.mkdirs();
                } else {
                    File parentDir = outFile.getParentFile();
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    ZipInputStream inputStream = zipFile.getInputStream(zipHeader);
                    // The overlay is decoded from the stream before the attributes are applied,
                    // so a failure there (no file stands at that path) still leaves the sticker
                    // shown.
                    setBitmapFromStream(inputStream);

                    inputStream.close();

                    UnzipUtil.applyFileAttributes(zipHeader, outFile);
                }
            }
            else
            {
                System.err.println("FileHeader does not exist");
            }
        }
        catch (Exception e)
        {
            // Any failure that comes before decoding, such as a missing archive or a wrong
            // password, is only printed, so the previous sticker stays on screen while
            // currentIndex has already moved.
            e.printStackTrace();
        }
    }

    /**
     * A new file for a saved picture, its folder made: DCIM/Camera, or the custom folder when
     * Prefs says so.
     */
    static File newImageFile(Context context)
    {
        Date date = new Date();
        // The name comes from local time as IMG_yyyyMMdd_HHmmss.jpg, correcting Date's zero-based
        // month and its years counted from 1900; two saves in the same second get the same path.
        String fileName = String.format("IMG_%d%02d%02d_%02d%02d%02d.jpg", date.getYear()+1900, date.getMonth()+1, date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds() );
        File imgFile = null;
        if(Prefs.useCustomSaveFolder(context))
        {
            File sdCard = Environment.getExternalStorageDirectory();
            // Prefs.getSaveFolder is joined under the external storage root rather than used as a
            // full path.
            imgFile = new File(sdCard, Prefs.getSaveFolder(context)+"/"+fileName);
        }
        else
        {
            String dmpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()+"/Camera";
            imgFile = new File(dmpath, fileName);
        }

        File directory = new File(imgFile.getParent() );

        // If the folder cannot be made, the error only surfaces when saveImage opens the file.
        if(!directory.exists()) directory.mkdirs();
        return imgFile;
    }

    /**
     * Composites the photo and sticker at screen size, writes them as a JPEG at quality 80 and
     * opens PicPreview on the file. Success and failure both end by recycling the bitmaps, showing
     * an interstitial if one is loaded, and finishing the activity. It returns false when any step
     * threw.
     */
    final boolean saveImage()
    {
        boolean sucess = true;
        Bitmap outBitmap = null;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        FileOutputStream out = null;

        try
        {
            File imgFile = newImageFile(this);
            out = new FileOutputStream(imgFile);
            Matrix mx = new Matrix();
            int h= dm.heightPixels;
            int w= dm.widthPixels;
            // The output takes the display's size rather than the photo's, so the saved picture is
            // what the screen shows, and parts of the photo dragged off screen are cut.
            outBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas comboImage = new Canvas(outBitmap);
            // This colour fills whatever area the moved or shrunk photo no longer covers.
            comboImage.drawColor(0xffebc2bb);
            comboImage.drawBitmap(sourceBitmap, transformMatrix, null);
            mx.reset();
            // The sticker is stretched over the whole output rather than fitted: a 540x960 sticker
            // on a 1080x1920 screen is scaled by 2 each way, and unequal ratios distort it.
            mx.postScale((float)w/ resultBitmap.getWidth(), (float)h/resultBitmap.getHeight());

            comboImage.drawBitmap(resultBitmap, mx, null);

            outBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();

            final Intent intent = new Intent(this, PicPreview.class);
            intent.putExtra("img_path", imgFile.getAbsolutePath());
            // PicPreview is told that no ad was shown only when an ad manager exists and has
            // nothing loaded.
            if(adManager!=null && !adManager.isAnyAdLoaded()) 	 intent.putExtra("NO_AD_SHOWN", true);
            startActivity(intent);
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Error saving file: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            sucess= false;
            // The catch closes a stream opened before the failure; on success the stream was
            // already closed before PicPreview started.
            try { if(out!=null) out.close(); } catch (Exception closeError) { }
        }
        finally
        {
            if(outBitmap!=null && !outBitmap.isRecycled()) outBitmap.recycle();
            // resultBitmap is dropped even on failure, and the activity finishes in every case, so
            // the editor is not reused after a save attempt.
            if(resultBitmap!=null && !resultBitmap.isRecycled()) resultBitmap.recycle();
            resultBitmap= null;
            if(adManager!=null && adManager.isAnyAdLoaded()) adManager.showInterstitial(false);
            this.finish();
        }
        return sucess;
    }

    /**
     * Sums the char codes of s, multiplies by 16 with a left shift and keeps the last four decimal
     * digits: a sum of 1000 gives 16000, then 6000.
     */
    private String hashString(String s) {
        char[] chars = s.toCharArray();
        int sum = 0;
        for (int i=0; i<chars.length; i++) {
            sum += chars[i];
        }
        int result = (sum << 4) % 10000;
        return Integer.toString(result);
    }

    final void showRateDialog()
    {
        // The preferences file is named after the package, the same name handed to
        // RateDialog.setPrefKeys below, so both read the same keys.
        SharedPreferences prefs = getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        boolean dontShow = prefs.getBoolean("flag_dont_show", false);
        // Once flag_dont_show is set, this method never shows the dialog again.
        if(dontShow) return;

        long firstTime = prefs.getLong("first_launch_time", 0);
        long currentTime = System.currentTimeMillis();
        // A missing first launch time reads as 0; the current time is then put into the editor,
        // not committed here, and the same value is passed to showIfNeeded.
        if(firstTime == 0)
        {
            firstTime = currentTime;
            editor.putLong("first_launch_time", firstTime);
        }

        RateDialog rd = new RateDialog(this);
        rd.setTexts("Rate Us!", "Thanks for using our app. Please rate this app to keep us making new free app!", "RATE NOW", "Later", "No");
        rd.setStoreUrl("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
        rd.setPrefKeys(getApplicationContext().getPackageName(), "flag_dont_show", "launch_count", "first_launch_time");
        rd.showIfNeeded(this, editor, getPackageName(), firstTime);
    }

    /**
     * Decodes the file into sourceBitmap, reduced by a whole-number factor chosen from its size
     * against 1280*720 pixels, and centres the pivot on it. It returns false for a null name, a
     * missing file, unreadable bounds or a decode error.
     */
    private boolean loadImage(String fileName)
    {
        boolean isSucessful = true;
        if(fileName==null) return false;
        File f = new File(fileName);
        if(!f.exists()) return false;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Get the dimensions of the bitmap
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        int IMG_MAX_PIXEL = 1280*720;
        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;
        // A file the decoder cannot read leaves the bounds at -1, so it is rejected before the
        // full decode.
        if(imgHeight<0 || imgWidth<0) {
            return false;
        }
        options.inSampleSize = 1;
        // Above the limit the root is rounded: a 1920x1080 image (ratio 2.25, root 1.5) is read at
        // half size, 960x540, while any ratio below 2.25 rounds to 1 and is decoded at full size.
        if((imgWidth*imgHeight) > IMG_MAX_PIXEL)
        {
            // inSampleSize divides each side, so it is the root of the pixel ratio: a 2560x1440
            // image gives 2.
            options.inSampleSize = (int)Math.round(Math.sqrt((double)imgWidth*imgHeight / IMG_MAX_PIXEL));
        }

        options.inJustDecodeBounds = false;

        try
        {
            sourceBitmap = BitmapFactory.decodeFile(fileName,options );
            editPhotoView.setImageBitmap(sourceBitmap);
            // If decodeFile returns null, getWidth throws and the catch turns that into a false
            // result.
            setPivot(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        } catch (Exception e)
        {
            sourceBitmap = null;
            isSucessful = false;
        }

        return isSucessful;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.edit_photo);

        // The sticker layer, the second layer and the camera controls are added over the photo
        // layout in that order, each filling the window.
        View suitlayer = LayoutInflater.from(this).inflate(R.layout.suit_layer, null);
        addContentView(suitlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        View shortview = LayoutInflater.from(this).inflate(R.layout.short_layer, null);
        addContentView(shortview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        inflater = LayoutInflater.from(getBaseContext());
        View cameraControl = inflater.inflate(R.layout.cam_control, null);
        addContentView(cameraControl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        whiteBalanceButton = findViewById(R.id.wbButt);
        flashButton = findViewById(R.id.flashButt);
        switchCamButton = findViewById(R.id.swtCamButt);
        shutterButton = findViewById(R.id.shutterButt);
        suitImage = findViewById(R.id.suit_img);
        suitLeftButton = findViewById(R.id.suitLeftButt);
        suitRightButton = findViewById(R.id.suitRightButt);
        shortImage = findViewById(R.id.short_img);
        shortLeftButton = findViewById(R.id.shortLeftButt);
        shortRightButton = findViewById(R.id.shortRightButt);

        editPhotoView = findViewById(R.id.editPhotoPic);

        // The camera control layer is reused here: white balance, flash and camera switch are
        // hidden, and the shutter becomes the save button.
        whiteBalanceButton.setVisibility(View.INVISIBLE);
        flashButton.setVisibility(View.INVISIBLE);
        switchCamButton.setVisibility(View.INVISIBLE);

        shutterButton.setImageResource(R.drawable.save_butts);

        suitLeftButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Left stops at the first sticker and right at the last, with no wrap; the index
                // changes before extractFile runs, even if the read then fails.
                if(currentIndex>0) {
                    currentIndex--;
                    extractFile(stickerFiles[currentIndex]);
                }
                return ;
            }
        });

        suitRightButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // maxIndex-1 is 29, the last index of stickerFiles.
                if(currentIndex < (maxIndex-1)) {
                    currentIndex++;
                    extractFile(stickerFiles[currentIndex]);
                }
                return ;
            }
        });

        shortLeftButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The second layer's arrow buttons do nothing.
                return ;
            }
        });

        shortRightButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                return ;
            }
        });

        shutterButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // saveImage finishes this activity whatever its result, so its return value is not
                // used here.
                saveImage();
                return;
            }
        });

        editPhotoView.setOnTouchListener(touchListener);

        Uri selectedImageUri = getIntent().getData();
        // The photo path is the path part of the intent's data Uri, which loadImage reads as a
        // plain file path.
        String fileName = selectedImageUri.getPath();
        if(!loadImage(fileName))
        {
            Toast.makeText(this, "Failed to open file:" + selectedImageUri+" to edit. Please retry", Toast.LENGTH_LONG).show();
            finish();
        }
        // The sticker at index 0 is shown before the ads load and the rate dialog is checked.
        extractFile(stickerFiles[currentIndex]);
        adManager = new AdManager(this, findViewById(R.id.adcontent));
        adManager.reloadAds();
        showRateDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both bitmaps are recycled and cleared; saveImage may already have recycled resultBitmap,
        // which the isRecycled checks allow for.
        if(sourceBitmap!= null && !sourceBitmap.isRecycled()) sourceBitmap.recycle();
        sourceBitmap = null;
        if(resultBitmap!= null && !resultBitmap.isRecycled()) resultBitmap.recycle();
        resultBitmap = null;
        if(adManager!=null) adManager.destroyAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ads pause and resume with the activity; adManager is null only until onCreate creates
        // it.
        if(adManager!=null) adManager.pauseAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(adManager!=null) adManager.resumeAds();
    }


}
