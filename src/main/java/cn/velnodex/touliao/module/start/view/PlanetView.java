/*
 * Draws one planet entry: a sign text on top, a colored circle under it and two centered text
 * lines under the circle, all faded and sized by a scale set from outside. Positions are computed
 * in onSizeChanged, so sign, firstLine and secondLine must be set before the view is first sized.
 * Each onDraw also advances two animations, a leftward scroll of a sign wider than the view and a
 * pulsing shadow radius, so both move only as often as the view is redrawn.
 */
package cn.velnodex.touliao.module.start.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import util.DensityUtil;

public class PlanetView extends View {
    
    /** 签名文本  */
    public String sign;
    /** 文本X坐标  */
    public float textX;
    
    public String firstLine;
    public String secondLine;
    
    public Paint circlePaint;
    public Paint signPaint;
    public Paint signShadowPaint;
    public Paint linePaint;
    /** 圆圈直径  */
    public int circleSize;
    
    /** 星星颜色  */
    public int starColor;
    /**  匹配颜色*/
    public int matchColor;
    
    /** 是否有阴影  */
    public boolean hasShadow;

    /**
     * Starts at -1 and is replaced in init by three quarters of circleSize minus 3 px.
     */
    public float shadowRadius = -1;
    /**
     * Direction of the shadow pulse; false shrinks the radius first.
     */
    public boolean shadowIncrease = false;
    /** 阴影半径  */
    public float _shadowRadius;
    /**
     * Per-frame shadow change, set in init to one sixteenth of the starting shadow radius.
     */
    public float _shadowStep = 1f;
    
    public int spacing;
    
    
    /** 缩放因子  */
    public float scale;
    
    public float textWidth;

    public boolean scrolling;
    public float scrollStartX = 0f;
    public float scrollEndX = 0f;
    /**
     * Offset of the scrolling sign, which is drawn at scrollStartX minus this value.
     */
    public float scrollX = 5f;

    public int textSize;

    public int lineTextSize;

    public PlanetView(Context context) {
        super(context);

        init(context);
    }

    public PlanetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public PlanetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }
    
    public final void init(Context context) {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.RED);
        
        textSize = DensityUtil.dp2px(context, 9);
        
        signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        signPaint.setColor(0x7FEEEEEE);
        signPaint.setTextSize(textSize);
        
        signShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        signShadowPaint.setColor(0x7FEEEEEE);
        signShadowPaint.setTextSize(DensityUtil.dp2px(context, 9));
        
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xFFFFFFFF);
        lineTextSize = DensityUtil.dp2px(context, 6);
        linePaint.setTextSize(lineTextSize);
        
        // A software layer lets the circle paint's shadow layer render even where hardware
        // acceleration does not draw shadows on shapes.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
        // 渐变起点
        final int space = DensityUtil.dp2px(context, 50);
        // 球的大小
        circleSize = DensityUtil.dp2px(context, 20);
        // 间隔
        spacing = 0;
        
        // The gradient runs from x = space back to x = 0 in canvas coordinates: the middle 15% to
        // 85% of that 50 dp span is opaque white, both ends fade to a dim translucent color, and
        // CLAMP repeats the end colors outside the span.
        signPaint.setShader(new LinearGradient(space, 0f, 0f, 0f, 
                new int[] {0x33333333, 0xFFFFFFFF, 0xFFFFFFFF, 0x33333333}, 
                new float[] {0f, 0.15f, 0.85f, 1f}, 
                Shader.TileMode.CLAMP));
        
        signShadowPaint.setShader(new LinearGradient(space, 0f, 0f, 0f, 
                new int[] {0x33333333, 0xFF888888, 0xFF888888, 0x33333333}, 
                new float[] {0f, 0.15f, 0.85f, 1f}, 
                Shader.TileMode.CLAMP));
        
        // Worked case: with circleSize 40 px, circleRadius is 30, baseRadius 10, shadowRadius 27
        // and _shadowStep 27 / 16 = 1.6875.
        float circleRadius = circleSize * 3f / 4f;
        
        baseRadius = circleSize - circleRadius;
        shadowRadius = circleRadius;
        shadowRadius -= 3f;
        
        _shadowRadius = shadowRadius;
        
        _shadowStep = _shadowRadius / 16f;
    }
    
    public void setMatchColor(int matchColor) {
        this.matchColor = matchColor;
    }

    public void setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStarColor(int starColor) {
        this.starColor = starColor;
    }
    
    public float signBaseline;
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        // The baseline sits textSize below the top padding, so the sign fills the top band.
        signBaseline = getPaddingTop() + textSize;
        
        textWidth = signPaint.measureText(sign);
        
        // 签名过长时滚动显示
        if (textWidth > w) {
            scrolling = true;
            // With w 100 and textWidth 150, scrollStartX is 250 and scrollEndX 400, so the text is
            // first drawn at x 0.
            scrollStartX = textWidth + w;
            scrollEndX = w + textWidth + textWidth;
            scrollX = scrollStartX;
        } else {
            // Centers a sign that fits: w 200 and textWidth 120 give textX 40.
            textX = (w - textWidth) / 2;
        }
        
        centerX = w / 2;
        // circleSize / 2 is integer division, so an odd circle size loses half a pixel.
        centerY = signBaseline + spacing + circleSize / 2;
        
        Rect mBounds = new Rect(); 
        linePaint.getTextBounds(firstLine, 0, firstLine.length(), mBounds);
        line1X = (w - mBounds.width()) / 2;
        line1Y = signBaseline + spacing + circleSize + spacing + mBounds.height();
        
        linePaint.getTextBounds(secondLine, 0, secondLine.length(), mBounds);
        line2X = (w - mBounds.width()) / 2;
        line2Y = line1Y + spacing + mBounds.height();
    }

    public float centerX;
    public float centerY;
    
    public float baseRadius;
    public float line1X;
    public float line1Y;
    public float line2X;
    public float line2Y;
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        float radius = baseRadius;
        
        // Scale drives both fade and size: scale 1 gives target 0.5, alpha 127 and half of
        // baseRadius, while scale 2 or more gives full alpha and full radius.
        float target = Math.min(scale * 0.5f, 1f);
                
        float alpha = 255f * target;
        
        radius *= target;
                
        // Because signPaint has a gradient shader, this call in effect sets only the alpha that
        // fades the shaded text.
        signPaint.setARGB((int) alpha, 0xEE, 0xEE, 0xEE);
        if (scrolling) {
            canvas.drawText(sign, scrollStartX - scrollX, signBaseline, signPaint);
        } else {
            canvas.drawText(sign, textX, signBaseline, signPaint);
        }
        
        // OR-ing puts the alpha in the top byte; the result carries exactly that alpha only when
        // starColor's own top byte is zero.
        int color = starColor | ((int) alpha << 24);
        
        circlePaint.setColor(color);
        
        if (hasShadow) {
            // The shadow uses the star color itself, offset by 1 px, and the circle is drawn three
            // times in all, stacking the shadow.
            circlePaint.setShadowLayer(shadowRadius, 1f, 1f, color);
            
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
        }
        
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        
        linePaint.setColor(matchColor | ((int) alpha << 24));
        canvas.drawText(firstLine, line1X, line1Y, linePaint);
        canvas.drawText(secondLine, line2X, line2Y, linePaint);
        
        if (hasShadow || scrolling) {
            if (scrolling) {
                // Moves the sign 0.5 px left per drawn frame.
                scrollX += 0.5f;
                if (scrollX > scrollEndX) {
                    // Past scrollEndX the text has fully left the left edge; resetting to
                    // textWidth draws it at x = w, so it re-enters from the right: with w 100 and
                    // textWidth 150, x = 250 - 150 = 100.
                    scrollX = textWidth;
                }
            }
            
            // 阴影半径在 1 和当前半径之间往复变化
            if (hasShadow) {
                if (shadowIncrease) {
                    shadowRadius += _shadowStep;
                } else {
                    shadowRadius -= _shadowStep;
                }
                if (shadowRadius < 1f) {
                    shadowRadius = 1f;
                    shadowIncrease = true;
                } else if (shadowRadius > radius) {
                    shadowRadius = radius;
                    shadowIncrease = false;
                }
            }
        }
    }
    
    /**
     * The new scale applies on the next onDraw; this setter does not request a redraw.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
    
}
