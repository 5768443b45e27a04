/*
 * Implements x_2's view hooks by calling the View's own methods directly. These cover getting and
 * setting transition alpha, turning a matrix to and from global coordinates, and setting all four
 * bounds at once; E0 forwards visibility and view to d1_2.b.
 */
package transition;

import android.graphics.Matrix;
import android.view.View;

import androidx.appcompat.widget.d1_2;

public final class ViewTransitionImpl extends x_2 {

    @Override
    public final void E0(int visibility, View view) {
        d1_2.b(visibility, view);
    }

    @Override
    public final float X0(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void Y0(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void Z0(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void a1(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void b1(View v, int left, int top, int right, int bottom) {
        // Sets left, top, right and bottom in one call instead of four separate setters.
        v.setLeftTopRightBottom(left, top, right, bottom);
    }
}
