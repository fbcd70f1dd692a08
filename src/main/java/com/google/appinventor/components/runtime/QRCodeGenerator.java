/*
 * Generates QR code images with ZXing and delivers them as a saved PNG file, Base64 text, a
 * Bitmap, a byte list, or the picture of an Image or background of a Canvas. Every path that
 * builds an image goes through createScaledQrBitmap, which turns the component's settings (colors,
 * error correction level 1 to 4, margin, charset) into encode hints and pixel colors, then through
 * createQrBitmap, which renders ZXing's bit matrix pixel by pixel. Image and Canvas targets are
 * sized from their current dimensions scaled by display density, and drawing is retried later up
 * to three times while those are not positive. ZXing encode failures are reported through OnError
 * rather than thrown.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.runtime.errors.IllegalArgumentError;
import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * 二维码生成器
 */
public class QRCodeGenerator extends AndroidNonvisibleComponent {

    /**
     * COLOR_NONE in either color field is replaced by white background or black foreground at
     * render time, so a transparent setting never reaches the bitmap.
     */
    private int backgroundColor = Component.COLOR_WHITE;
    private int foregroundColor = Component.COLOR_BLACK;
    /**
     * Ranges from 1 to 4 and maps to ZXing levels L, M, Q and H in createScaledQrBitmap; the
     * default 2 selects M.
     */
    private int errorCorrection = 2; // M
    /**
     * Quiet-zone width passed to ZXing as the MARGIN hint; the setter accepts 0 to 5.
     */
    private int margin = 1;
    /**
     * Only names that Charset.isSupported accepts are stored here.
     */
    private String charset = "UTF-8";

    /**
     * Creates a new component.
     *
     * @param container the Form that this component is contained in.
     */
    public QRCodeGenerator(ComponentContainer container) {
        super(container.$form());
    }

    /**
     * Returns null without encoding when content is null or empty or either size is negative; a
     * ZXing WriterException also yields null after raising OnError("encode", -1, message).
     */
    private Bitmap createQrBitmap(String content, int widthPx, int heightPx,
                                  @Nullable String charset, @Nullable ErrorCorrectionLevel ecLevel,
                                  @Nullable int margin, @ColorInt int color, @ColorInt int bgColor) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (widthPx < 0 || heightPx < 0) {
            return null;
        }
        Bitmap bitmap;
        try {
            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            // Charset and level hints are only added when given, leaving ZXing's defaults
            // otherwise; margin is added whenever it is not negative, which holds for every value
            // the Margin setter accepts.
            if (!TextUtils.isEmpty(charset)) {
                hints.put(EncodeHintType.CHARACTER_SET, charset);
            }
            if (ecLevel != null) {
                hints.put(EncodeHintType.ERROR_CORRECTION, ecLevel);
            }
            if (margin >= 0) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPx, heightPx, hints);
            // One ARGB int per pixel in row-major order: pixel (x, y) sits at y * width + x, so in
            // a 200-pixel-wide image (3, 2) is index 403.
            int[] pixels = new int[widthPx * heightPx];
            // 下面这里按照二维码的算法,逐个生成二维码的图片,
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < heightPx; y++) {
                for (int x = 0; x < widthPx; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPx + x] = color;
                    } else {
                        pixels[y * widthPx + x] = bgColor;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPx, 0, 0, widthPx, heightPx);
        } catch (WriterException e) {
            bitmap = null;
            OnError("encode", -1, e.getMessage());
        }
        return bitmap;
    }

    /**
     * With scale true the dp sizes are multiplied by display density and truncated, so 101 dp at
     * density 2.75 gives 277 pixels; with scale false the given numbers are used as pixels.
     */
    private Bitmap createScaledQrBitmap(String content, int widthDp, int heightDp, boolean scale) {
        float dpRatio = 1;
        if (scale) {
            dpRatio = form.getResources().getDisplayMetrics().density;
        }
        int widthPixels = (int) (widthDp * dpRatio);
        int heightPixels = (int) (heightDp * dpRatio);
        ErrorCorrectionLevel ecLevel;
        // Any value other than 1, 2 or 3 falls to H; the setter keeps the field within 1 to 4, so
        // only 4 reaches that branch.
        if (errorCorrection == 1) {
            ecLevel = ErrorCorrectionLevel.L;
        } else if (errorCorrection == 2) {
            ecLevel = ErrorCorrectionLevel.M;
        } else if (errorCorrection == 3) {
            ecLevel = ErrorCorrectionLevel.Q;
        } else {
            ecLevel = ErrorCorrectionLevel.H;
        }
        int fgColor = foregroundColor == Component.COLOR_NONE ?
                Component.COLOR_BLACK : foregroundColor;
        int bgColor = backgroundColor == Component.COLOR_NONE ?
                Component.COLOR_WHITE : backgroundColor;
        return createQrBitmap(content, widthPixels, heightPixels, charset,
                ecLevel, margin, fgColor, bgColor);
    }

    /**
     * Draws into an Image sized from its Width and Height taken as dp; empty content clears the
     * picture.
     */
    void writeToImage(String content, Image image, int retryCount) {
        if (TextUtils.isEmpty(content)) {
            image.setPictureBytes(null);
            return;
        }
        int widthDp = image.Width(), heightDp = image.Height();
        // When either size is not positive, the picture is cleared and a QrCodeImageTask with one
        // fewer retry is posted 30 ms later; once retries reach 0 an IllegalStateException is
        // thrown, so ToImage's count of 3 allows up to four attempts.
        if (widthDp > 0 && heightDp > 0) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            boolean generateOK = false;
            Bitmap bitmap = createScaledQrBitmap(content, widthDp, heightDp, true);
            if (bitmap != null) {
                generateOK = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            // If encoding or PNG compression fails, the Image keeps its previous picture.
            if (generateOK) {
                image.setPictureBytes(stream.toByteArray());
            }
        } else {
            if (retryCount > 0) {
                image.setPictureBytes(null);
                form.handlerPostDelayed(new QrCodeImageTask(this, content, image,
                        retryCount - 1), 30);
            } else {
                throw new IllegalStateException("需要先为图像组件设置宽和高");
            }
        }
    }

    /**
     * Canvas counterpart of writeToImage: the target arrives as Object and is cast, and empty
     * content sets an empty background byte array instead of null.
     */
    void writeToCanvas(String content, Object object, int retryCount) {
        Canvas canvas = (Canvas) object;
        if (TextUtils.isEmpty(content)) {
            canvas.setBackgroundImageBytes(new byte[0]);
            return;
        }
        Canvas.CanvasView view = canvas.getView();
        int[] sizes = new int[2];
        // The view fills both slots, read here as width then height and treated as dp because
        // scale is true.
        view.getSize(sizes);
        if (sizes[0] > 0 && sizes[1] > 0) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap bitmap = createScaledQrBitmap(content, sizes[0], sizes[1], true);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                canvas.setBackgroundImageBytes(stream.toByteArray());
            }
        } else {
            // Same retry scheme as writeToImage, with a QRCodeRenderRunnable posted after 30 ms.
            if (retryCount > 0) {
                canvas.setBackgroundImageBytes(new byte[0]);
                form.handlerPostDelayed(new QRCodeRenderRunnable(this, content, canvas,
                        retryCount - 1), 30);
            } else {
                throw new IllegalStateException("需要先为画布设置宽和高");
            }
        }
    }

    /**
     * QR code background color Extension to generate QR code
     *
     * @return color in int
     */
    @SimpleProperty
    public int BackgroundColor() {
        return backgroundColor;
    }

    /**
     * @param color QR code background color
     */
    @DesignerProperty
    @SimpleProperty
    public void BackgroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * Charset to be used to represent text in QR Code.
     *
     * @return Charset
     */
    @SimpleProperty
    public String Charset() {
        return charset;
    }

    /**
     * Charset to be used to represent text in QR Code.
     * Unsupported charsets are ignored.
     *
     * @param charset Charset
     */
    @DesignerProperty
    @SimpleProperty
    public void Charset(String charset) {
        // An unsupported name leaves the previous charset in place; Charset.isSupported throws for
        // a null or syntactically illegal name.
        if (Charset.isSupported(charset)) {
            this.charset = charset;
        }
    }

    /**
     * QR code error correction level (1<=ErrorCorrectionLevel<=4).
     * 1 means the lowest, 4 means the highest.
     *
     * @return error correction level
     */
    @SimpleProperty
    public int ErrorCorrection() {
        return errorCorrection;
    }

    /**
     * QR code error correction level (1<=ErrorCorrectionLevel<=4).
     * 1 means the lowest, 4 means the highest.
     *
     * @param errorCorrection error correction level
     */
    @DesignerProperty
    @SimpleProperty
    public void ErrorCorrection(int errorCorrection) {
        // Values outside 1 to 4, such as 0 or 5, are ignored and the current level is kept.
        if (errorCorrection > 0 && errorCorrection < 5) {
            this.errorCorrection = errorCorrection;
        }
    }

    /**
     * QR code foreground color Extension to generate QR code
     *
     * @return color in int
     */
    @SimpleProperty
    public int ForegroundColor() {
        return foregroundColor;
    }

    /**
     * @param color QR code foreground color
     */
    @DesignerProperty
    @SimpleProperty
    public void ForegroundColor(int color) {
        foregroundColor = color;
    }

    /**
     * The empty margin around the generated QR Code.
     *
     * @return the margin
     */
    @SimpleProperty
    public int Margin() {
        return margin;
    }

    /**
     * The empty margin around the generated QR Code (0 to 5).
     *
     * @param margin the margin
     */
    @DesignerProperty
    @SimpleProperty
    public void Margin(int margin) {
        // Values outside 0 to 5 are ignored.
        if (margin >= 0 && margin < 6) {
            this.margin = margin;
        }
    }

    /**
     * Event triggered when an error occurs.
     */
    @SimpleEvent
    public void OnError(String functionName, int errorCode, String message) {
        // Raised by createQrBitmap on encode failure and by SaveFile for an assets path, with this
        // component as the source.
        form.dispatchOnErrorEvent(this, functionName, errorCode, message);
    }

    @SimpleFunction
    @UsesPermissions
    public void SaveFile(final String savePath, final String content, final int widthDp, final int heightDp) {
        // Sizes below 1 throw; here width and height are used directly as pixels since the scale
        // flag is false.
        if (widthDp < 1 || heightDp < 1) {
            throw new IllegalArgumentError("图片的宽高必须大于 0 ");
        }
        // Saving into the app's assets is refused with error code -2 instead of an exception.
        if (FileUtil.isAssetsPath(form, savePath)) {
            OnError("SaveFile", -2, "不能保存文件到素材");
            return;
        }
        if (FileUtil.isExternalPath(form, savePath) && form.isDeniedPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The storage permission must be granted before saving to an external path.
            form.askPermission("android.permission.WRITE_EXTERNAL_STORAGE", new QrSavePermissionHandler(this,
                    savePath, content, widthDp, heightDp));
            // The permission handler carries every argument of this call, and this call returns
            // without writing anything.
            return;
        }
        // The PNG is encoded on the calling thread; only the file write runs in the background
        // through SaveQrCodeRunnable, which receives the filled stream.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        boolean generateOK = false;
        Bitmap bitmap = createScaledQrBitmap(content, widthDp, heightDp, false);
        if (bitmap != null) {
            generateOK = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // When generation fails nothing is saved; only an encode failure has already raised
        // OnError.
        if (generateOK) {
            AsynchUtil.runAsynchronously(new SaveQrCodeRunnable(this, savePath, stream));
        }
    }

    @SimpleFunction
    public String ToBase64String(final String content, final int widthDp, final int heightDp) {
        byte[] bytes = encodeToPngBytes(content, widthDp, heightDp);
        if (bytes != null) {
            // NO_WRAP keeps the result on one line; empty content or a failed encoding returns "".
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } else {
            return "";
        }
    }

    @SimpleFunction
    public Bitmap ToBitmap(final String content, final int widthDp, final int heightDp) {
        if (widthDp < 1 || heightDp < 1) {
            throw new IllegalArgumentError("图片的宽高必须大于 0 ");
        }
        // Returns null for empty content; sizes are pixels, not scaled by density.
        return createScaledQrBitmap(content, widthDp, heightDp, false);
    }

    @SimpleFunction
    public void ToImage(final String data, final Image targetView) {
        // Allows three delayed retries while the Image has no positive size.
        writeToImage(data, targetView, 3);
    }

    @SimpleFunction
    public void ToImage(final String data, final Object targetView) {
        // Targets other than a Canvas are ignored without error.
        if (targetView instanceof Canvas) {
            writeToCanvas(data, targetView, 3);
        }
    }

    @SimpleFunction
    public YailList ToImageBytes(final String content, final int widthDp, final int heightDp) {
        byte[] bytes = encodeToPngBytes(content, widthDp, heightDp);
        // A failed or empty encoding gives an empty list rather than an error.
        if (bytes == null) {
            return YailList.makeEmptyList();
        }
        return YailList.makeList(bytes);
    }

    /**
     * Shared by ToBase64String and ToImageBytes: validates sizes, renders unscaled, and returns
     * the PNG bytes or null when encoding or compression fails.
     */
    byte[] encodeToPngBytes(final String content, final int widthDp, final int heightDp) {
        if (widthDp < 1 || heightDp < 1) {
            throw new IllegalArgumentError("图片的宽高必须大于 0 ");
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        boolean generateOK = false;
        Bitmap bitmap = createScaledQrBitmap(content, widthDp, heightDp, false);
        if (bitmap != null) {
            generateOK = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        if (generateOK) {
            return stream.toByteArray();
        } else {
            return null;
        }
    }

}
