package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExceptionComponentTest {

  /** A screen whose only handler is ErrorOccurred; it records every event raised on it. */
  static class RecordingForm extends Form {
    final List<Object[]> events = new ArrayList<>();

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName,
        Object[] args) {
      events.add(new Object[] {eventName, args});
      return eventName.equals("ErrorOccurred");
    }
  }

  @Test
  public void throwsReachTheScreensErrorEvent() {
    RecordingForm form = new RecordingForm();
    ExceptionComponent component = new ExceptionComponent(form);

    PermissionException denied = assertThrows(PermissionException.class,
        component::GetterThrowPermissionException);
    form.dispatchPermissionDeniedEvent(component, "GetterThrowPermissionException", denied);
    YailRuntimeError error = assertThrows(YailRuntimeError.class, component::ThrowYailRuntimeError);
    assertEquals("Function", error.getErrorType());
    form.dispatchErrorOccurredEvent(component, "ThrowYailRuntimeError", -1, error.getMessage());
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("PermissionDenied", form.events.get(0)[0]);
    assertArrayEquals(new Object[] {component, "GetterThrowPermissionException", 908,
        "Permission permission has been denied."}, (Object[]) form.events.get(1)[1]);
    assertArrayEquals(new Object[] {component, "ThrowYailRuntimeError", -1,
        "ThrowYailRuntimeError"}, (Object[]) form.events.get(2)[1]);
  }

  @Test
  public void throwsWhenTheScreenInitializesOnlyIfAsked() {
    Form form = new Form();
    new ExceptionComponent(form);
    ExceptionComponent throwing = new ExceptionComponent(form);
    throwing.ThrowExceptionAfterInitialize(true);
    form.onInitializeListeners.get(0).onInitialize();
    assertThrows(RuntimeException.class, () -> form.onInitializeListeners.get(1).onInitialize());
  }
}
