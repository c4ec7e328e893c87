/*
 * Drawable that wraps an h_2 built from an m_2 and forwards bounds, state, alpha, tint and color
 * filter to it, drawing it only while a flag held in the shared b_2 state is true. The flag starts
 * false and is recomputed on each state change from sb.b_2.e, so nothing draws until a state
 * arrives for which e returns true. Copies from mutate or newDrawable get their own inner h_2
 * through its constant state.
 */
package sb;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import ub.h_2;
import ub.m_2;
import ub.p_2;

public class a_2 extends Drawable implements p_2 {
   private b_2 shapeState;

   public a_2(m_2 shapeAppearanceModel) {
      this(new b_2(new h_2(shapeAppearanceModel)));
   }

   private a_2(b_2 state) {
      shapeState = state;
   }

   public a_2 mutate() {
      // Each call replaces the state with a fresh b_2, so later setters act on the inner drawable
      // made for that copy rather than the one in the old state.
      shapeState = new b_2(this.shapeState);
      return this;
   }

   public void draw(Canvas canvas) {
      if (shapeState.tintable) {
         shapeState.drawable.draw(canvas);
      }
   }

   public ConstantState getConstantState() {
      return this.shapeState;
   }

   public int getOpacity() {
      return shapeState.drawable.getOpacity();
   }

   /**
    * Returning true lets views deliver state changes, which the draw flag depends on.
    */
   public boolean isStateful() {
      return true;
   }

   protected void onBoundsChange(Rect rect) {
      super.onBoundsChange(rect);
      shapeState.drawable.setBounds(rect);

   }

   protected boolean onStateChange(int[] iArr) {
      // The result is true if the superclass, the inner drawable or the flag reports a change, so
      // the caller knows to redraw.
      boolean z = super.onStateChange(iArr);
      if (shapeState.drawable.setState(iArr)) {
         z = true;
      }
      boolean hasEnabledState = sb.b_2.e(iArr);
      // a flip of the draw flag also counts as a state change
      if (shapeState.tintable != hasEnabledState) {
         shapeState.tintable = hasEnabledState;
         z = true;
      }
      return z;
   }

   public void setAlpha(int i) {
      shapeState.drawable.setAlpha(i);
   }

   public void setColorFilter(ColorFilter colorFilter) {
      shapeState.drawable.setColorFilter(colorFilter);
   }

   public void setShapeAppearanceModel(m_2 shapeAppearanceModel) {
      shapeState.drawable.setShapeAppearanceModel(shapeAppearanceModel);
   }

   public void setTint(int i) {
      shapeState.drawable.setTint(i);
   }

   public void setTintList(ColorStateList colorStateList) {
      shapeState.drawable.setTintList(colorStateList);
   }

   public void setTintMode(PorterDuff.Mode mode) {
      shapeState.drawable.setTintMode(mode);
   }

   static final class b_2 extends ConstantState {
      h_2 drawable;
      boolean tintable;

      public b_2(b_2 state) {
         drawable = (h_2) state.drawable.getConstantState().newDrawable();
         tintable = state.tintable;
      }

      public b_2(h_2 shapeDrawable) {
         this.drawable = shapeDrawable;
         this.tintable = false;
      }

      public a_2 newDrawable() {
         return new a_2(new b_2(this));
      }

      public int getChangingConfigurations() {
         return 0;
      }
   }
}
