package cn.quaroto.nim.avchat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The waiting animation of a call: a wave line across the view, shifted by phase (callwidget.WaveAnimator
 * moves it). SQUARE draws a square wave, SINE a sine wave.
 */
public class WaveLineView extends View {

    public enum ShapeType {
        SINE, SQUARE
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ShapeType shapeType = ShapeType.SINE;
    public int startColor, endColor;
    public float phase;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    /** Colour of line index (only one line is drawn). */
    public void setLineColor(int index, int color) {
        paint.setColor(color);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    /** Colours the line from start (left) to end (right). */
    public void setGradientColor(int start, int end) {
        startColor = start;
        endColor = end;
        paint.setShader(null);
        invalidate();
    }

    public void setPhase(float phase) {
        this.phase = phase;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (startColor != endColor && paint.getShader() == null) {
            paint.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
        }
        Path path = new Path();
        for (int x = 0; x <= w; x += 4) {
            double s = Math.sin(x * 2 * Math.PI / Math.max(w / 3, 1) + phase);
            float y = h / 2f - (float) (shapeType == ShapeType.SQUARE ? Math.signum(s) : s) * h / 3f;
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
