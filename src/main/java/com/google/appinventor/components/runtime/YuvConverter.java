/*
 * Works on NV21 camera frames, laid out as width*height luma bytes followed by width*height/2
 * interleaved chroma bytes, one byte pair per 2x2 pixel block. imageToNv21 allocates such an array
 * and hands it, with the Image's plane buffers and strides, to the native l. rotateNv21 and
 * mirrorNv21 reorient a frame, and yuvToBitmap turns it into a cropped ARGB Bitmap. rotateNv21
 * returns a new array, while mirrorNv21 changes its argument in place.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class YuvConverter {

    private static native boolean l(
        int width,
        int height,
        ByteBuffer yBuffer,
        ByteBuffer uBuffer,
        ByteBuffer vBuffer,
        int yPlaneStep,
        int uvPlaneStep,
        int yRowStride,
        int uvRowStride,
        byte[] nv21);

    public static byte[] imageToNv21(Image image) {
        // NV21 takes 1.5 bytes per pixel: 640x480 gives 307200 luma bytes plus 153600 chroma
        // bytes, 460800 in all.
        byte[] ret = new byte[(int) (image.getWidth() * image.getHeight() * 3.0f / 2.0f)];
        if (!l(
            image.getWidth(),
            image.getHeight(),
            image.getPlanes()[0].getBuffer(),
            image.getPlanes()[1].getBuffer(),
            image.getPlanes()[2].getBuffer(),
            image.getPlanes()[0].getPixelStride(),
            // The U/V pixel stride can be either 1 or 2 depending on the device.
            image.getPlanes()[1].getPixelStride(),
            image.getPlanes()[0].getRowStride(),
            image.getPlanes()[1].getRowStride(),
            ret)) {
            // A false result from l makes the method return null instead of the array.
            return null;
        } else {
            return ret;
        }
    }

    public static byte[] rotateNv21(byte[] yuv, int width, int height, int rotation) {
        // Rotation 0 returns the input array itself, not a copy.
        if (rotation == 0) return yuv;
        // Only 90, 180 and 270 get past this check; 45 or -90, for example, throws.
        if (rotation % 90 != 0 || rotation < 0 || rotation > 270) {
            throw new IllegalArgumentException("0 <= rotation < 360, "
                + "rotation % 90 == 0");
        }
        final byte[] output = new byte[yuv.length];
        final int frameSize = width * height;
        // At 90 the swap and xflip send (i, j) to (height-1-j, i), a clockwise turn. At 180 both
        // axes flip. At 270 the swap and yflip send (i, j) to (j, width-1-i).
        final boolean swap = rotation % 180 != 0;
        final boolean xflip = rotation % 270 != 0;
        final boolean yflip = rotation >= 180;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                final int yIn = j * width + i;
                // Each 2x2 pixel block shares one chroma pair in row j>>1 at the even offset i&~1.
                // For example, i=5, j=3 reads frameSize + width + 4 and the byte after it.
                final int uIn = frameSize + (j >> 1) * width + (i & ~1);
                final int vIn = uIn + 1;

                final int wOut = swap ? height : width;
                final int hOut = swap ? width  : height;
                final int iSwapped = swap ? j : i;
                final int jSwapped = swap ? i : j;
                final int iOut = xflip ? wOut - iSwapped - 1 : iSwapped;
                final int jOut = yflip ? hOut - jSwapped - 1 : jSwapped;

                final int yOut = jOut * wOut + iOut;
                // Output chroma rows are wOut bytes wide. With even width and height, every input
                // block lands on one output block, so each pair is written four times with the
                // same bytes.
                final int uOut = frameSize + (jOut >> 1) * wOut + (iOut & ~1);
                final int vOut = uOut + 1;

                output[yOut] = (byte) (0xff & yuv[yIn]);
                output[uOut] = (byte) (0xff & yuv[uIn]);
                output[vOut] = (byte) (0xff & yuv[vIn]);
            }
        }
        return output;
    }

    public static Bitmap yuvToBitmap(Context context, byte[] nv21Yuv, int width, int height, Rect cropRegion) {
        try {

            RenderScript rs = RenderScript.create(context);

            ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));

            // The NV21 input is a flat one-dimensional byte allocation. The intrinsic writes a
            // width x height RGBA allocation, which is copied into an ARGB_8888 bitmap.
            Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21Yuv.length);
            Allocation input = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

            Type.Builder rgbType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
            Allocation output = Allocation.createTyped(rs, rgbType.create(), Allocation.USAGE_SCRIPT);

            input.copyFrom(nv21Yuv);

            yuvToRgbIntrinsic.setInput(input);
            yuvToRgbIntrinsic.forEach(output);

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            output.copyTo(bitmap);

            input.destroy();
            output.destroy();
            yuvToRgbIntrinsic.destroy();
            rs.destroy();

            // Cropping happens only when the region differs from the full frame. For example,
            // Rect(100, 50, 740, 530) yields a 640x480 bitmap starting at (100, 50).
            if (cropRegion.left != 0 || cropRegion.top != 0 || cropRegion.right != width || cropRegion.bottom != height) {
                int cropWidth = cropRegion.right - cropRegion.left;
                int cropHeight = cropRegion.bottom - cropRegion.top;
                bitmap = Bitmap.createBitmap(bitmap, cropRegion.left, cropRegion.top, cropWidth, cropHeight);
            }

            return bitmap;

        } catch (Exception e) {
            // If RenderScript fails, fall back to decoding through JPEG
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Any exception lands here, including a crop rectangle outside the bitmap.
            // compressToJpeg applies cropRegion itself at quality 90, so this path returns the
            // same region with JPEG loss.
            YuvImage image = new YuvImage(nv21Yuv, ImageFormat.NV21, width, height, null);
            image.compressToJpeg(cropRegion, 90, byteArrayOutputStream);

            byte[] jpegArray = byteArrayOutputStream.toByteArray();
            return BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.length);
        }
    }

    public static void mirrorNv21(byte[] data, int width, int height) {
        // Flip Y plane horizontally
        int start = 0;
        for (int y = 0; y < height; y++) {
            int left = start;
            // Each luma row is reversed, so [p0 p1 p2 p3] becomes [p3 p2 p1 p0].
            int right = start + width - 1;
            while (left < right) {
                byte temp = data[left];
                data[left] = data[right];
                data[right] = temp;
                left++;
                right--;
            }
            start += width;
        }

        // Flip interleaved chroma plane horizontally, one V/U pair at a time
        int uvStart = width * height;

        int rowStart = 0;
        for (int y = 0; y < height / 2; y++) {
            int left = uvStart + rowStart;
            // right starts at the row's last pair, and pairs move as units so byte order within
            // each pair is kept: [a0 b0 a1 b1] becomes [a1 b1 a0 b0].
            int right = left + width - 2;

            while (left < right) {
                byte temp = data[left];
                data[left] = data[right];
                data[right] = temp;

                temp = data[left + 1];
                data[left + 1] = data[right + 1];
                data[right + 1] = temp;
                left += 2;
                right -= 2;
            }
            rowStart += width;
        }
    }
}
