/*
 * Shared no-op callback for the maximum-alarms dialog: invoke runs the empty onConfirm and returns
 * Unit, so confirming triggers nothing further.
 */
package com.torvovik.yoto.playersettings.card_alarms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MaxAlarmsDialogAction extends Lambda implements Function0 {
  public static final MaxAlarmsDialogAction INSTANCE = new MaxAlarmsDialogAction();

  MaxAlarmsDialogAction() {
    super(0);
  }

  public final void onConfirm() {
  }

  @Override
  public Object invoke() {
    this.onConfirm();
    return Unit.INSTANCE;
  }
}
