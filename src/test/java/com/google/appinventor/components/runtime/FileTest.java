package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import com.google.appinventor.components.runtime.util.YailList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileTest {
  private FileTestForm form;
  private File file;

  @Before
  public void setUp() {
    form = Robolectric.buildActivity(FileTestForm.class).setup().get();
    file = new File(form);
    form.events.clear();
    File.readPermissionGranted = File.writePermissionGranted = File.hasWriteAccess =
        File.hasReadAccess = File.havePermission = File.grantedPermission = false;
  }

  private void saveAndRead(String text, String name) {
    file.SaveFile(text, name);
    form.awaitEvent("AfterFileSaved:" + name);
    file.ReadFrom(name);
    form.awaitEvent("GotText:" + text);
  }

  @Test
  public void writeAppendAndReadBack() {
    saveAndRead("forward 10", "programs/a.txt");
    form.events.clear();
    file.AppendToFile("\nturn 90", "programs/a.txt");
    form.awaitEvent("AfterFileSaved:programs/a.txt");
    file.ReadFrom("programs/a.txt");
    form.awaitEvent("GotText:forward 10\nturn 90");
    assertTrue(new java.io.File(form.getFilesDir(), "programs/a.txt").isFile());
  }

  @Test
  public void base64WritesAtAnOffsetAndReadsBack() {
    file.SaveBase64("aGVsbG8=", "c.bin", 0); // "hello"
    form.awaitEvent("AfterFileSaved:c.bin");
    form.events.clear();
    file.SaveBase64("Sg==", "c.bin", 2); // "J" at byte 2: "hJllo"
    form.awaitEvent("AfterFileSaved:c.bin");
    file.ReadBase64("c.bin");
    form.awaitEvent("GotBase64Text:aEpsbG8=");
  }

  @Test
  public void copyListAndDelete() {
    saveAndRead("x", "p/one.txt");
    file.CopyFileAsync("p/one.txt", "p/two.txt", null);
    form.awaitEvent("AfterFileCopied:p/one.txt,p/two.txt");
    file.CopyFileAsync("p/one.txt", "p/sub/zero.txt", null);
    form.awaitEvent("AfterFileCopied:p/one.txt,p/sub/zero.txt");
    YailList listing = file.ListDirectory("p");
    assertEquals(3, listing.size());
    YailList first = (YailList) listing.getObject(0);
    assertEquals("one.txt", first.getString(0));
    assertEquals("sub", ((YailList) listing.getObject(1)).getString(0));
    file.Delete("p/two.txt");
    assertFalse(new java.io.File(form.getFilesDir(), "p/two.txt").exists());
    assertEquals(2, file.ListDirectory("p").size());
  }

  @Test
  public void asyncCopyMoveMd5AndDirectoryDeletion() {
    saveAndRead("abc", "d/a.txt");
    FileTestForm.Recorder copied = new FileTestForm.Recorder();
    file.CopyFileAsync("d/a.txt", "d/b.txt", copied);
    form.await(() -> copied.calls.size() == 1);
    FileTestForm.Recorder moved = new FileTestForm.Recorder();
    file.MoveFileAsync("d/b.txt", "d/e/c.txt", moved);
    form.await(() -> moved.calls.size() == 1);
    assertFalse(new java.io.File(form.getFilesDir(), "d/b.txt").exists());
    FileTestForm.Recorder md5 = new FileTestForm.Recorder();
    file.FileMD5Async("d/e/c.txt", md5);
    form.await(() -> md5.calls.size() == 1);
    assertEquals("900150983cd24fb0d6963f7d28e17f72", md5.calls.get(0).get(0));
    file.DeleteDirectoryAsync("d", null);
    form.awaitEvent("AfterDirectoryDeleted:d");
    assertFalse(new java.io.File(form.getFilesDir(), "d").exists());
  }

  @Test
  public void chunkedReadHandsOnEachChunkInTurn() {
    saveAndRead("abcde", "chunks.txt");
    FileTestForm.Recorder chunks = new FileTestForm.Recorder();
    file.ReadBytesInChunks("chunks.txt", 2, chunks);
    form.await(() -> chunks.calls.size() == 3);
    assertEquals(2, ((YailList) chunks.calls.get(0).get(0)).size());
    assertEquals(1, ((YailList) chunks.calls.get(2).get(0)).size());
  }

  @Test
  public void streamWritesAtAnOffset() {
    saveAndRead("hello world", "s.txt");
    form.events.clear();
    file.SaveStream(new java.io.ByteArrayInputStream("WORLD!".getBytes()), "s.txt", 5, 7, null);
    form.awaitEvent("AfterFileSaved:s.txt");
    file.ReadFrom("s.txt");
    form.awaitEvent("GotText:hello WORLD");
  }

  @Test
  public void bitmapSavedAndLoadedBack() {
    FileTestForm.Recorder saved = new FileTestForm.Recorder();
    file.BitmapSave(Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888), "pics/a.png", saved);
    form.await(() -> saved.calls.size() == 1);
    assertTrue(new java.io.File((String) saved.calls.get(0).get(0)).isFile());
    FileTestForm.Recorder loaded = new FileTestForm.Recorder();
    file.LoadBitmap("pics/a.png", loaded);
    form.await(() -> loaded.calls.size() == 1);
    assertEquals(5, ((Bitmap) loaded.calls.get(0).get(0)).getHeight());
  }

  @Test
  public void missingFilesAndAssetsAreErrors() {
    file.ReadFrom("nothing.txt");
    form.await(() -> form.events.stream().anyMatch(e -> e.startsWith("ErrorOccurred:")
        && e.contains(",ReadFrom,2101,")));
    file.Delete("nothing.txt");
    form.await(() -> form.events.stream().anyMatch(e -> e.contains(",Delete,2101,")));
    file.SaveFile("x", "//kitty.png");
    form.await(() -> form.events.stream().anyMatch(e -> e.contains(",SaveFile,2106,")));
    file.CopyFileAsync("nothing.txt", "b.txt", null);
    form.await(() -> form.events.stream().anyMatch(e -> e.contains(",CopyFileAsync,2101,")));
  }

  @Test
  public void refusedStoragePermissionRaisesPermissionDenied() {
    String shared = Environment.getExternalStorageDirectory() + "/robot/a.txt";
    file.SaveFile("x", shared);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
    assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED});
    assertTrue(form.events.toString(),
        form.events.get(0).startsWith("PermissionDenied:") && form.events.get(0).endsWith(
            ",SaveFile," + Manifest.permission.WRITE_EXTERNAL_STORAGE));
    assertFalse(new java.io.File(shared).exists());
  }
}
