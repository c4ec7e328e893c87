/*
 * Starts MainActivity as the only activity of a new task, with no transition animation. Opening
 * and restarting build the same intent with the same flags, so the two behave identically.
 */
package navigation;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.torvovik.yoto.MainActivity;

import setup.TutorialLauncher;

public final class MainActivityLauncher implements TutorialLauncher{
   private final Context context;

   /**
    * The context is held for the launcher's lifetime and is used both to build each intent and to
    * start it.
    */
   public MainActivityLauncher(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   private final void startWithFlags(Intent $this$startWithFlags) {
      $this$startWithFlags.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK drops the existing stack.
      $this$startWithFlags.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      ContextCompat.startActivity(this.context, $this$startWithFlags, null);
   }

   @Override
   public void openMainActivity() {
      // Each call builds a new explicit intent for MainActivity.
      Intent intent = new Intent(this.context, MainActivity.class);
      this.startWithFlags(intent);
   }

   @Override
   public void restartMainActivity() {
      Intent intent = new Intent(this.context, MainActivity.class);
      this.startWithFlags(intent);
   }

}
