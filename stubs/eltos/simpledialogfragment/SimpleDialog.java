// Stand-in for the SimpleDialogFragments library (not served by Maven Central): the result callback
// of its dialogs.
package eltos.simpledialogfragment;

import android.os.Bundle;

public class SimpleDialog {
  public interface OnDialogResultListener {
    int BUTTON_POSITIVE = -1;
    int CANCELED = 0;

    boolean onResult(String dialogTag, int which, Bundle extras);
  }
}
