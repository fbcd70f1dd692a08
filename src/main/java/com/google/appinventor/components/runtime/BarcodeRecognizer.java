/*
 * Scans barcodes with the ZXing library from base64 text, byte lists, files or an Image,
 * AnimationImage or Canvas component, and reports the decoded text through AfterRecognize. The
 * Scan functions mostly prepare input and start a worker thread, so they return before any barcode
 * is read. decodeSampledBitmap and decodeBarcodeText are package-visible helpers for that work.
 * All decoding shares one decodeHints map: the constructor seeds it, Charset replaces its
 * character-set entry, the HasFormat setters edit the format set it references, and
 * decodeBarcodeText adds or removes TRY_HARDER before each decode.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.runtime.util.MediaUtil;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.EnumMap;

/**
 * A nonvisible component, so it has no view of its own and uses the inherited form to ask for
 * permissions.
 */
public class BarcodeRecognizer extends AndroidNonvisibleComponent {

    // When set, external files are scanned without asking for the storage permission.
    static boolean permissionGranted = false;

    /**
     * Each flag is written by its HasFormat setter and read back by the matching getter, and the
     * setters mirror it into possibleFormats, which the decoder consults. qrCodeEnabled is also
     * read by decodeBarcodeText to choose the TRY_HARDER hint.
     */
    private boolean aztecEnabled;
    private boolean codabarEnabled;
    private boolean code128Enabled;
    private boolean code39Enabled;
    private boolean code93Enabled;
    private boolean dataMatrixEnabled;
    private boolean ean13Enabled;
    private boolean ean8Enabled;
    private boolean itfEnabled;
    private boolean maxicodeEnabled;
    private boolean pdf417Enabled;
    private boolean qrCodeEnabled;
    private boolean rss14Enabled;
    private boolean rssExpandedEnabled;
    private boolean upcAEnabled;
    private boolean upcEEnabled;
    private boolean upcEanExtensionEnabled;

    /**
     * Starts as UTF-8 and changes only through the Charset setter when the runtime supports the
     * new name, so it always names a supported charset.
     */
    private String charsetName = "UTF-8";

    /**
     * Raw EnumMap passed as is to every MultiFormatReader.decode call. It holds CHARACTER_SET from
     * the constructor or Charset, POSSIBLE_FORMATS (the set below, put once), and TRY_HARDER while
     * QR scanning is on.
     */
    private EnumMap decodeHints = new EnumMap(DecodeHintType.class);

    // A set, so a format enabled twice is gone after one disable.
    private LinkedHashSet possibleFormats = new LinkedHashSet();

    /**
     * Uses only the container's form. The QR flag starts true, so the first decode gets TRY_HARDER
     * even if no setter has run.
     */
    public BarcodeRecognizer(ComponentContainer componentContainer) {
        super(componentContainer.$form());
        qrCodeEnabled = true;
        // Seeds the character-set hint with the default, so a scan before any Charset call decodes
        // text as UTF-8.
        decodeHints.put(DecodeHintType.CHARACTER_SET, charsetName);

        // The set is stored by reference, so later add and remove calls by the HasFormat setters
        // reach the hints without another put.
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, possibleFormats);
    }

    /**
     * Decodes image bytes to a Bitmap, optionally shrunk so its height is near 400 pixels, and
     * returns null on any exception, including null data. When downsampling, a 1600-pixel-tall
     * image gives sampleSize 4. A 300-pixel one gives 0, which is replaced by 1, meaning full
     * size.
     */
    static Bitmap decodeSampledBitmap(byte[] data, boolean downsample) {
        boolean validSampleSize = true;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (downsample) {
                // Bounds-only pass: fills outHeight without allocating pixels, so the height can
                // choose the sample size; this call itself yields no Bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int sampleSize = options.outHeight / 400;
                if (sampleSize <= 0) {
                    validSampleSize = false;
                }
                options.inSampleSize = sampleSize;
                if (!validSampleSize) {
                    options.inSampleSize = 1;
                }
            }
            // Must be cleared before the real decode, because if left true this call would again
            // return null instead of a Bitmap. On the path without downsampling it is already
            // false.
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null bitmap, from an unsupported component or one that produced no image, reports a blank
     * result at once on the calling thread. Otherwise decoding runs on a new thread.
     */
    private void recognizeBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            new BarcodeDecodeThread(this, bitmap).start();
        } else {
            AfterRecognize("");
        }
    }

    /**
     * Always starts a new thread for the bytes, even when they are empty, and returns without
     * waiting.
     */
    private void recognizeBytes(byte[] data) {
        new BarcodeRecognitionThread(this, data).start();
    }

    /**
     * Raises the AfterRecognize block with the given text; recognizeBitmap passes an empty string
     * when it had no bitmap.
     */
    @SimpleEvent
    public void AfterRecognize(String result) {
        EventDispatcher.dispatchEvent(this, "AfterRecognize", result);
    }

    @SimpleProperty
    public String Charset() {
        return charsetName;
    }

    @SimpleProperty
    @DesignerProperty
    public void Charset(String name) {
        // Unsupported names are ignored and the previous charset is kept. Charset.isSupported
        // throws on null or an illegal name rather than returning false; those are ignored too.
        try {
            if (Charset.isSupported(name)) {
                charsetName = name;
                // Kept in step with charsetName, so the getter reports exactly the charset the
                // next decode will use.
                decodeHints.put(DecodeHintType.CHARACTER_SET, name);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Writes the flag for the getter, then adds or removes AZTEC in possibleFormats; every
     * HasFormat setter below repeats this pattern for its own format. Because these are set
     * operations, repeated true or false calls change nothing further: adding a format that is
     * already present, or removing one that is absent, is a no-op.
     */
    @SimpleProperty
    @DesignerProperty
    public void HasFormat_AZTEC(boolean enabled) {
        aztecEnabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.AZTEC);
        } else {
            possibleFormats.remove(BarcodeFormat.AZTEC);
        }
    }

    @SimpleProperty
    public boolean HasFormat_AZTEC() {
        return aztecEnabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_CODABAR(boolean enabled) {
        codabarEnabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.CODABAR);
        } else {
            possibleFormats.remove(BarcodeFormat.CODABAR);
        }
    }

    @SimpleProperty
    public boolean HasFormat_CODABAR() {
        return codabarEnabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_CODE_128(boolean enabled) {
        code128Enabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.CODE_128);
        } else {
            possibleFormats.remove(BarcodeFormat.CODE_128);
        }
    }

    @SimpleProperty
    public boolean HasFormat_CODE_128() {
        return code128Enabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_CODE_39(boolean enabled) {
        code39Enabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.CODE_39);
        } else {
            possibleFormats.remove(BarcodeFormat.CODE_39);
        }
    }

    @SimpleProperty
    public boolean HasFormat_CODE_39() {
        return code39Enabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_CODE_93(boolean enabled) {
        code93Enabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.CODE_93);
        } else {
            possibleFormats.remove(BarcodeFormat.CODE_93);
        }
    }

    @SimpleProperty
    public boolean HasFormat_CODE_93() {
        return code93Enabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_DATA_MATRIX(boolean enabled) {
        dataMatrixEnabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.DATA_MATRIX);
        } else {
            possibleFormats.remove(BarcodeFormat.DATA_MATRIX);
        }
    }

    @SimpleProperty
    public boolean HasFormat_DATA_MATRIX() {
        return dataMatrixEnabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_EAN_13(boolean enabled) {
        ean13Enabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.EAN_13);
        } else {
            possibleFormats.remove(BarcodeFormat.EAN_13);
        }
    }

    @SimpleProperty
    public boolean HasFormat_EAN_13() {
        return ean13Enabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_EAN_8(boolean enabled) {
        ean8Enabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.EAN_8);
        } else {
            possibleFormats.remove(BarcodeFormat.EAN_8);
        }
    }

    @SimpleProperty
    public boolean HasFormat_EAN_8() {
        return ean8Enabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_ITF(boolean enabled) {
        itfEnabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.ITF);
        } else {
            possibleFormats.remove(BarcodeFormat.ITF);
        }
    }

    @SimpleProperty
    public boolean HasFormat_ITF() {
        return itfEnabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_MAXICODE(boolean enabled) {
        maxicodeEnabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.MAXICODE);
        } else {
            possibleFormats.remove(BarcodeFormat.MAXICODE);
        }
    }

    @SimpleProperty
    public boolean HasFormat_MAXICODE() {
        return maxicodeEnabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_PDF_417(boolean enabled) {
        pdf417Enabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.PDF_417);
        } else {
            possibleFormats.remove(BarcodeFormat.PDF_417);
        }
    }

    @SimpleProperty
    public boolean HasFormat_PDF_417() {
        return pdf417Enabled;
    }

    /**
     * Besides the format set, this flag steers TRY_HARDER in decodeBarcodeText. True adds the hint
     * at the next decode; false removes it, but only if its stored value is QR_CODE.
     */
    @SimpleProperty
    @DesignerProperty
    public void HasFormat_QR_CODE(boolean enabled) {
        qrCodeEnabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.QR_CODE);
        } else {
            possibleFormats.remove(BarcodeFormat.QR_CODE);
        }
    }

    @SimpleProperty
    public boolean HasFormat_QR_CODE() {
        return qrCodeEnabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_RSS_14(boolean enabled) {
        rss14Enabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.RSS_14);
        } else {
            possibleFormats.remove(BarcodeFormat.RSS_14);
        }
    }

    @SimpleProperty
    public boolean HasFormat_RSS_14() {
        return rss14Enabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_RSS_EXPANDED(boolean enabled) {
        rssExpandedEnabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.RSS_EXPANDED);
        } else {
            possibleFormats.remove(BarcodeFormat.RSS_EXPANDED);
        }
    }

    @SimpleProperty
    public boolean HasFormat_RSS_EXPANDED() {
        return rssExpandedEnabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_UPC_A(boolean enabled) {
        upcAEnabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.UPC_A);
        } else {
            possibleFormats.remove(BarcodeFormat.UPC_A);
        }
    }

    @SimpleProperty
    public boolean HasFormat_UPC_A() {
        return upcAEnabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_UPC_E(boolean enabled) {
        upcEEnabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.UPC_E);
        } else {
            possibleFormats.remove(BarcodeFormat.UPC_E);
        }
    }

    @SimpleProperty
    public boolean HasFormat_UPC_E() {
        return upcEEnabled;
    }

    @SimpleProperty
    @DesignerProperty
    public void HasFormat_UPC_EAN_EXTENSION(boolean enabled) {
        upcEanExtensionEnabled = enabled;
        if (enabled) {
            possibleFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        } else {
            possibleFormats.remove(BarcodeFormat.UPC_EAN_EXTENSION);
        }
    }

    @SimpleProperty
    public boolean HasFormat_UPC_EAN_EXTENSION() {
        return upcEanExtensionEnabled;
    }

    /**
     * Decodes with Android's Base64 DEFAULT flag and passes the raw bytes to recognizeBytes, so
     * the call returns before any barcode is read.
     */
    @SimpleFunction
    public void ScanFromBase64String(String base64) {
        // Malformed input throws here on the caller's thread, before any
        // recognition thread starts.
        recognizeBytes(Base64.decode(base64, Base64.DEFAULT));
    }

    /**
     * Converts the list to bytes on the calling thread, then hands them off the same way as
     * ScanFromBase64String.
     */
    @SimpleFunction
    public void ScanFromBytes(YailList yailList) {
        recognizeBytes(yailList.toByteArray());
    }

    @SimpleFunction
    @UsesPermissions
    public void ScanFromFile(String path) {
        // No prompt is shown when permissionGranted is set or the path is not external. Otherwise
        // the scan continues in ScanFromFilePermissionHandler after the user answers.
        if (permissionGranted || !MediaUtil.isExternalFile(path)) {
            // Starts the file scan at once on a new thread, giving it this component and the path
            // unchanged.
            new FileRecognizerThread(this, path).start();
        } else {
            // The request is asynchronous: ScanFromFile returns before the user answers, and
            // nothing is scanned on this path until the handler runs.
            form.askPermission("android.permission.READ_EXTERNAL_STORAGE",
                    new ScanFromFilePermissionHandler(this, path));
        }
    }

    /**
     * Accepts only an Image, AnimationImage or Canvas. Any other object, including null, leaves
     * bitmap null, so recognizeBitmap reports a blank result immediately. A component whose
     * ToBitmap returns null takes the same path.
     */
    @SimpleFunction
    public void ScanFromImage(Object component) {
        Bitmap bitmap = null;

        if (component instanceof Image) {
            bitmap = ((Image) component).ToBitmap();
        } else if (component instanceof AnimationImage) {
            bitmap = ((AnimationImage) component).ToBitmap();
        } else if (component instanceof Canvas) {
            bitmap = ((Canvas) component).ToBitmap();
        }
        recognizeBitmap(bitmap);
    }

    /**
     * Reads the whole bitmap into ARGB ints, wraps them as a luminance source and tries two
     * binarizers on it. It returns the first decoded text, or an empty string when both attempts
     * fail. Before decoding, it updates TRY_HARDER in the shared decodeHints on every call.
     */
    final String decodeBarcodeText(Bitmap bitmap) {
        MultiFormatReader multiFormatReader;
        BinaryBitmap binaryBitmap;
        RGBLuminanceSource luminanceSource;
        String text;

        // TRY_HARDER follows qrCodeEnabled and is added with value QR_CODE while QR is on. When QR
        // is off, the entry is removed only if its stored value is QR_CODE, so an entry holding
        // any other value is kept.
        if (qrCodeEnabled) {
            decodeHints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        } else if (BarcodeFormat.QR_CODE == decodeHints.get(DecodeHintType.TRY_HARDER)) {
            decodeHints.remove(DecodeHintType.TRY_HARDER);
        }

        luminanceSource = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel, so a 1000 by 800 bitmap needs 800,000 entries. A null bitmap
            // throws at getWidth and lands in the outer catch.
            int[] pixels = new int[(width * height)];
            // Offset 0 and a stride equal to the width pack the rows back to back, matching the
            // width and height given to RGBLuminanceSource.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            luminanceSource = new RGBLuminanceSource(width, height, pixels);
            try {
                multiFormatReader = new MultiFormatReader();
                // First attempt, using HybridBinarizer; on success it returns immediately and
                // skips the fallback.
                binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
                return multiFormatReader.decode(binaryBitmap, decodeHints).getText();
            } catch (Exception e) {
                // retried below with the global histogram binarizer
            }
        } catch (Exception e) {
            // the pixels could not be read; the fallback below then yields ""
        }
        // Fallback with a fresh reader and GlobalHistogramBinarizer over the same source. ZXing
        // signals that no barcode was found by throwing, for example NotFoundException, so any
        // failure here yields an empty string.
        try {
            multiFormatReader = new MultiFormatReader();
            binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(luminanceSource));
            text = multiFormatReader.decode(binaryBitmap, decodeHints).getText();
        } catch (Exception e) {
            text = "";
        }
        return text;
    }
}
