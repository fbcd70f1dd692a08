package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExceptionComponentTest {

  @Test
  public void throwsOnDemandAndOnceTheScreenInitializesWhenAsked() {
    ActivityController<Form> controller = Robolectric.buildActivity(Form.class).create();
    ExceptionComponent component = new ExceptionComponent(controller.get());
    assertEquals("getter.permission", assertThrows(PermissionException.class,
        component::GetterThrowPermissionException).getPermissionNeeded());
    assertEquals("Function",
        assertThrows(YailRuntimeError.class, component::ThrowYailRuntimeError).getErrorType());

    new ExceptionComponent(controller.get()).ThrowExceptionAfterInitialize(true);
    RuntimeException thrown = assertThrows(RuntimeException.class, () -> {
      controller.start().postCreate(null).resume().visible();
      for (int i = 0; i < 50; i++) {
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
      }
    });
    assertEquals(ExceptionComponentInitializer.class.getName(),
        thrown.getStackTrace()[0].getClassName());
  }
}
