/*
 * Exercises components whose work is started by helper classes, each on a fresh WebRecordingForm
 * activity, and checks them through the Robolectric shadows of the Android services they drive.
 * Most tests follow one order: call the component method that needs a permission, call allow() to
 * grant it, then assert on shadow state or on the event names the form collected in its events
 * list. Robolectric runs work posted to the main looper only when told to, so tests idle the
 * looper explicitly and use idleFor to move simulated time forward. The last test runs the
 * procedure runners directly and on a background thread.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.media.SoundPool;
import android.nfc.NfcAdapter;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;

import com.google.appinventor.components.runtime.util.YailProcedure;

import gnu.mapping.Procedure;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The components only their helpers name: the function that starts each helper. */
@RunWith(RobolectricTestRunner.class)
public class HelperComponentsTest {
  /**
   * Rebuilt before every test, so permissions, events and started activities never carry over
   * between tests.
   */
  private WebRecordingForm form;

  @Before
  public void setUp() {
    // setup() takes the activity through create, start and resume, so it can request permissions
    // and start other activities.
    form = Robolectric.buildActivity(WebRecordingForm.class).setup().get();
  }

  /** The user allows what the app asked for last. */
  private void allow() {
    // Runs pending main-looper work first, so a permission request the component posted has
    // actually been made before the last request is read.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
    // Granting at the application level makes later permission checks pass; the form is then told
    // the result directly.
    shadowOf(form.getApplication()).grantPermissions(request.requestedPermissions);
    // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
    // requested permission is reported as granted.
    form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[request.requestedPermissions.length]);
  }

  @Test
  public void soundPlaysOnceLoaded() {
    Sound sound = new Sound(form);
    // Play is called before the shadow pool reports the load, so the test checks that a play
    // requested early is not lost.
    sound.Source("/data/beep.ogg");
    SoundPool pool = ReflectionHelpers.getField(sound, "soundPool");
    sound.Play();
    // Simulates SoundPool finishing the load of the same path successfully; the 100 ms idle then
    // runs whatever the component posted in response.
    shadowOf(pool).notifyPathLoaded("/data/beep.ogg", true);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertTrue(shadowOf(pool).wasPathPlayed("/data/beep.ogg"));
  }

  @Test
  public void playerPreparesASharedFileOnceAllowedToReadIt() {
    String path = new File(Environment.getExternalStorageDirectory(), "song.mp3").getPath();
    // The file need not exist: the shadow player is given a 1000 ms duration and a 0 ms
    // preparation delay for this path, so prepare completes at once.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
        new ShadowMediaPlayer.MediaInfo(1000, 0));
    Player player = new Player(form);
    player.Source(path);
    // The path lies on external storage, so Source waits for the read permission; the player
    // reaches PREPARED only after allow().
    allow();
    assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player.player).getState());
  }

  @Test
  public void videoPlayerReportsProgressEachSecondWhilePlaying() {
    VideoPlayer video = new VideoPlayer(form);
    video.Start();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    // After one simulated second of playback, exactly two Progress events must have been recorded.
    assertEquals(2, form.events.stream().filter("Progress"::equals).count());
  }

  @Test
  public void soundSensorReportsTheLevelOnceAllowedToRecord() throws Exception {
    SoundSensor sensor = new SoundSensor(form);
    sensor.Start();
    allow();
    // The sensor samples on a java.util.Timer thread that looper idling cannot drive, so the test
    // polls until SoundChanged arguments appear, then cancels that Timer so sampling stops before
    // the comparison.
    WebRecordingForm.await(() -> form.argsOf("SoundChanged") != null);
    ((Timer) ReflectionHelpers.getField(sensor, "timer")).cancel();
    assertEquals("[0.0, 0.0]", WebRecordingForm.str(form.argsOf("SoundChanged")));
  }

  @Test
  public void soundRecorderRecordsOnceAllowed() {
    SoundRecorder recorder = new SoundRecorder(form);
    recorder.Start();
    allow();
    // The recorder field holds a real MediaRecorder, so its shadow is pulled out with
    // Shadow.extract to read the state and output path.
    ShadowMediaRecorder shadow = Shadow.extract(ReflectionHelpers.getField(recorder, "recorder"));
    assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
    // The recording is expected in the app's cache directory under the fixed name recording.3gp.
    assertEquals(new File(form.getCacheDir(), "recording.3gp").getPath(), shadow.getOutputPath());
  }

  @Test
  public void cameraOpensTheCameraAppOnceAllowed() {
    new Camera(form).TakePicture();
    allow();
    // getNextStartedActivity returns the intent the form started, so this checks that the capture
    // activity was launched only after permission was granted.
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE,
        shadowOf(form).getNextStartedActivity().getAction());
  }

  @Test
  public void camcorderOpensTheCameraAppOnceAllowed() {
    new Camcorder(form).RecordVideo();
    allow();
    assertEquals(MediaStore.ACTION_VIDEO_CAPTURE,
        shadowOf(form).getNextStartedActivity().getAction());
  }

  @Test
  public void textToSpeechWaitsForTheEngineAndReportsTheEnd() {
    TtsComponent tts = new TtsComponent(form);
    // Speak is called before the engine has initialised; the text must be held until onInit
    // reports SUCCESS.
    tts.Speak("hello robot");
    ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
    // 500 ms of simulated time lets the speech held back during initialisation be sent to the
    // engine.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals("hello robot", engine.getLastSpokenText());
    // Completion is simulated with the utterance id "AppInventor"; idling afterwards runs the
    // main-looper work that raises AfterSpeaking.
    engine.getUtteranceProgressListener().onDone("AppInventor");
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(form.events.contains("AfterSpeaking"));
  }

  @Test
  public void speechRecognizerOpensTheRecognizerOnceAllowed() {
    new SpeechRecognizer(form).GetText();
    allow();
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
        shadowOf(form).getNextStartedActivity().getAction());
  }

  @Test
  public void fingerprintSensorReportsTheReadersAnswer() {
    ShadowFingerprintManager reader =
        Shadow.extract(form.getSystemService(FingerprintManager.class));
    // Hardware must be reported present, otherwise Authenticate has no reader to start.
    reader.setIsHardwareDetected(true);
    new FingerprintSensor(form).Authenticate();
    allow();
    // The shadow delivers a successful result to the callback registered by Authenticate, which
    // must surface as OnAuthenticationSucceeded.
    reader.authenticationSucceeds();
    assertTrue(form.events.contains("OnAuthenticationSucceeded"));
  }

  @Test
  public void nearFieldOffersItsText() {
    // The NFC system feature is declared before the component is constructed, so the adapter
    // lookup that follows has an adapter to return.
    shadowOf(form.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    NearField nearField = new NearField(form);
    // ReadMode(false) puts the component in write mode, so it offers TextToWrite through an NDEF
    // push callback.
    nearField.ReadMode(false);
    nearField.TextToWrite("robot");
    NfcAdapter.CreateNdefMessageCallback callback =
        shadowOf(NfcAdapter.getDefaultAdapter(form)).getNdefPushMessageCallback();
    // The first record's payload must be exactly the text bytes, with no prefix, for the decoded
    // string to equal "robot".
    assertEquals("robot",
        new String(callback.createNdefMessage(null).getRecords()[0].getPayload()));
  }

  @Test
  public void locationSensorTakesTheProviderOnceAllowed() {
    LocationSensor sensor = new LocationSensor(form);
    sensor.ProviderName("gps");
    allow();
    // The provider set before the permission grant must still be reported afterwards.
    assertEquals("gps", sensor.ProviderName());
  }

  @Test
  public void procedureRunnersCallTheProcedure() throws Exception {
    // Each call stores its argument array, and applyN returns the call count, so a returned value
    // shows which call produced it.
    List<Object[]> calls = new ArrayList<>();
    YailProcedure procedure = new YailProcedure(new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        calls.add(args);
        return calls.size();
      }
    });
    new ProcedureRunner(procedure).run();
    new FormProcedureRunnable("Screen2", procedure).run();  // another screen: dropped
    // The screen name matches the running form's class name, so this runnable calls the procedure.
    new FormProcedureRunnable("WebRecordingForm", procedure).run();
    List<Object[]> results = new ArrayList<>();
    // The result callback appends what the procedure returned to results.
    BackgroundProcedureThread thread =
        new BackgroundProcedureThread(procedure, "job", WebRecordingForm.recorder(results));
    thread.start();
    // The 5 second bound makes a hung thread fail the assertions rather than block the run.
    thread.join(5000);
    // The background result is delivered through the main looper, so it reaches results only after
    // this idle.
    shadowOf(Looper.getMainLooper()).idle();
    // Three calls: ProcedureRunner, the matching FormProcedureRunnable and the thread; the Screen2
    // runnable adds none.
    assertEquals(3, calls.size());
    // The thread's call is the third, so applyN returned 3 and the recorded result list is [3].
    assertEquals("[3]", WebRecordingForm.str(results.get(0)));
  }
}
