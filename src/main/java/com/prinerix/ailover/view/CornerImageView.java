/*
 * Image view that paints its drawable through a BitmapShader clipped to a circle or a rounded
 * rectangle, with an optional blur and border. The constructor reads styled attributes. onMeasure
 * squares the view and sets size and radius for circles, and onSizeChanged builds rect and
 * borderRect for rounded mode. Each onDraw rebuilds the bitmap and shader from the current
 * drawable, fills the shape, then strokes the border. Circle mode relies on size from onMeasure
 * and rounded mode on the rects from onSizeChanged.
 */
package com.prinerix.ailover.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.torletor.chatbot.R;

public class CornerImageView extends AppCompatImageView {

    /**
     * Shape codes held in type; setType maps any other value to TYPE_CIRCLE.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * Default corner radius in dp, converted to px in the constructor.
     */
    public static final int DEFAULT_CORNER_RADIUS = 10;

    /**
     * Bundle keys for saved state; besides the superclass state, only type and borderRadius are
     * saved and restored.
     */
    public static final String STATE_INSTANCE_KEY = "state_instance";
    public static final String STATE_TYPE_KEY = "state_type";
    public static final String STATE_BORDER_RADIUS_KEY = "state_border_radius";

    public int type;
    // 圆角的半径
    public int borderRadius;

    // 圆形的半径
    public int radius;
    /**
     * Side in px of the square measured in circle mode; updateShader scales the bitmap's shorter
     * edge to it.
     */
    public int size;

    // 画圆角的路径
    public Path clipPath ;
    // 画笔描边的路径
    public Path borderPath ;
    // 画笔描边的矩形
    public RectF borderRect;
    // 剪裁圆角的矩形
    public RectF rect ;

    @ColorInt
    public int borderColor;
    public int borderWidth;

    /**
     * Rebuilt on every draw from the current drawable.
     */
    public BitmapShader shader;

    // 偏移量
    public int offset = 0;

    /**
     * Read from civBlurRadius; 0 or less turns blur off.
     */
    public float blurRadius = 0;

    /**
     * Per-corner radii in Path order, as x and y pairs for top-left, top-right, bottom-right and
     * bottom-left; null when no per-corner attribute is set, and borderRadius then serves every
     * corner.
     */
    public float[] cornerRadii;

    /**
     * Reused across draws; updateShader resets it with setScale each time.
     */
    public final Matrix matrix = new Matrix();

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 画笔，绘图
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 是否使用 MATRIX 缩放模式（Y 轴不偏移）
     */
    public boolean fitMatrix;
    /**
     * borderWidth and borderColor are read from attributes only when this is true at inflation.
     */
    public boolean showBorder;


    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipPath = new Path();
        borderPath = new Path();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
        // Corner radius in px; a missing attribute gives 10dp converted, e.g. 30px at density 3.
        borderRadius = ta.getDimensionPixelOffset(
                R.styleable.CornerImageView_civBorderRadius,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        DEFAULT_CORNER_RADIUS,
                        getResources().getDisplayMetrics())
        );

        // -1 marks a corner attribute as unset.
        int civBorderTopLeftRadius = ta.getDimensionPixelOffset(R.styleable.CornerImageView_civBorderTopLeftRadius, -1);
        int civBorderTopRightRadius = ta.getDimensionPixelOffset(R.styleable.CornerImageView_civBorderTopRightRadius, -1);
        int civBorderBottomRightRadius = ta.getDimensionPixelOffset(R.styleable.CornerImageView_civBorderBottomRightRadius, -1);
        int civBorderBottomLeftRadius = ta.getDimensionPixelOffset(R.styleable.CornerImageView_civBorderBottomLeftRadius, -1);

        type = ta.getInt(R.styleable.CornerImageView_civType, TYPE_CIRCLE);
        // If any corner is set, the unset ones take borderRadius; e.g. a top-left of 20 alone
        // gives 20,20 followed by borderRadius pairs for the other three corners.
        if (civBorderTopLeftRadius != -1 || civBorderTopRightRadius != -1 || civBorderBottomRightRadius != -1 || civBorderBottomLeftRadius != -1) {
            civBorderTopLeftRadius = (civBorderTopLeftRadius != -1) ? civBorderTopLeftRadius : borderRadius;
            civBorderTopRightRadius = (civBorderTopRightRadius != -1) ? civBorderTopRightRadius : borderRadius;
            civBorderBottomRightRadius = (civBorderBottomRightRadius != -1) ? civBorderBottomRightRadius : borderRadius;
            civBorderBottomLeftRadius = (civBorderBottomLeftRadius != -1) ? civBorderBottomLeftRadius : borderRadius;
            cornerRadii = new float[8];
            cornerRadii[0] = civBorderTopLeftRadius;
            cornerRadii[1] = civBorderTopLeftRadius;

            cornerRadii[2] = civBorderTopRightRadius;
            cornerRadii[3] = civBorderTopRightRadius;

            cornerRadii[4] = civBorderBottomRightRadius;
            cornerRadii[5] = civBorderBottomRightRadius;

            cornerRadii[6] = civBorderBottomLeftRadius;
            cornerRadii[7] = civBorderBottomLeftRadius;
        }

        fitMatrix = ta.getBoolean(R.styleable.CornerImageView_civFitMatrix, false);

        blurRadius = ta.getFloat(R.styleable.CornerImageView_civBlurRadius, 0);

        showBorder = ta.getBoolean(R.styleable.CornerImageView_civBorder, false);
        if (showBorder) {
            // The default of 3 is returned unchanged when the attribute is missing, so it is 3 px,
            // not dp.
            borderWidth = ta.getDimensionPixelOffset(
                    R.styleable.CornerImageView_civBorderWidth,
                    3
            );
            borderColor = ta.getColor(
                    R.styleable.CornerImageView_civBorderColor,
                    Color.parseColor("#ff0071")
            );
            updateBorderPaint();
        }
        ta.recycle();
        if (fitMatrix) {
            // 需要指定为 MATRIX 模式
            setScaleType(ImageView.ScaleType.MATRIX);
        } else {
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public final void applyBlur(Bitmap bmp) {
        // Returns early when blur is off, so RenderScript is created only for a positive radius.
        if (blurRadius <= 0.0f) {
            return;
        }
        RenderScript renderScript = RenderScript.create(getContext());
        // The blur reads and writes the same allocation and then copies back into bmp, so bmp must
        // be mutable; drawableToBitmap passes only copies or new bitmaps.
        Allocation allocation = Allocation.createFromBitmap(renderScript, bmp);

        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, allocation.getElement());
        blur.setInput(allocation);
        blur.setRadius(blurRadius); // radius must be 0 < r <= 25
        blur.forEach(allocation);

        // just copy the data
        allocation.copyTo(bmp);
        // The RenderScript context and allocation are created and destroyed on each call.
        renderScript.destroy();
        allocation.destroy();
    }

    public int dpToPx(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap temp = ((BitmapDrawable) drawable).getBitmap();
            // Blurring the copy leaves the drawable's own bitmap untouched.
            Bitmap bmp = temp.copy(temp.getConfig(), true); // 可修改的副本
            applyBlur(bmp);
            return bmp;
        }

        // A drawable with no intrinsic size, such as a color drawable, takes the view's size.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        final int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        final int layoutWidth = getWidth();
        final int layoutHeight = getHeight();
        int height = intrinsicHeight;
        // For a 400x200 drawable in a 200x200 view, scale = min(0.5, 1.0) = 0.5, which gives
        // 200x100.
        if (layoutWidth < width || layoutHeight < intrinsicHeight) {
            // 图片大于 ImageView，则等比例缩小
            float scale = Math.min(layoutWidth * 1.0f / width, layoutHeight * 1.0f / intrinsicHeight);
            width = (int) (scale * width);
            height = (int) (scale * height);
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        applyBlur(bitmap);
        return bitmap;
    }

    public final void updateBorderPaint() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // 斜接
        borderPaint.setStrokeJoin(Paint.Join.MITER);
    }

    public final void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(drawable);
        if (bitmap == null) {
            return;
        }

        // CLAMP repeats edge pixels wherever the scaled bitmap does not cover the shape.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // 缩放因子
        float scale = 1;
        // x 和 y 轴的偏移量
        float dx = 0, dy = 0;

        switch (type) {
            case TYPE_CIRCLE:
                // 先缩放，再偏移
                int bmSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                scale = size * 1.0f / bmSize;

                dx = (getWidth() - bitmap.getWidth() * scale) * 0.5f;
                dy = (getHeight() - bitmap.getHeight() * scale) * 0.5f;
                break;
            case TYPE_ROUND:
                // Center-crop that compares aspect ratios by cross-multiplying in ints; a
                // relatively wider bitmap fits the height and shifts left by half its overflow, so
                // 300x100 in 100x100 gives scale 1 and dx -100, otherwise it fits the width and
                // shifts vertically.
                if (bitmap.getWidth() * getHeight() > getWidth() * bitmap.getHeight()) {
                    scale = getHeight() * 1.0f / bitmap.getHeight();
                    dx = (getWidth() - bitmap.getWidth() * scale) * 0.5f;
                } else {
                    scale = getWidth() * 1.0f / bitmap.getWidth();
                    dy = (getHeight() - bitmap.getHeight() * scale) * 0.5f;
                }
                break;
        }

        // setScale replaces the previous matrix, and postTranslate then shifts it in view
        // coordinates after scaling.
        matrix.setScale(scale, scale);
        // 缩放之后对尺寸进行偏移，偏移量四舍五入
        float transX = Math.round(dx + offset);
        // fitMatrix 时 Y 轴不偏移
        float transY = fitMatrix ? 0 : Math.round(dy);
        matrix.postTranslate(transX, transY) ;
        shader.setLocalMatrix(matrix);
        // 设置 Shader
        paint.setShader(shader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a drawable nothing is drawn, not even the border; super.onDraw is never called,
        // so the shader is the only way the image reaches the screen.
        if (getDrawable() == null) {
            return;
        }

        // Rebuilt on every draw, so drawable changes show with no other hook, and the blur runs
        // again each frame.
        updateShader();

        if (type == TYPE_ROUND) {
            // rect exists only after onSizeChanged in round mode; until then nothing is drawn.
            if (rect == null) {
                return;
            }
            // Per-corner radii need a path clip, and drawPaint then fills that clip with the
            // shader.
            if (cornerRadii != null) {
                clipPath.reset();
                clipPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
                canvas.clipPath(clipPath);
                canvas.drawPaint(paint);
            } else {
                if (showBorder) {
                    canvas.drawRoundRect(rect, borderRadius + 3, borderRadius + 3, // 三像素补边
                            paint);
                } else {
                    canvas.drawRoundRect(rect, borderRadius, borderRadius,
                            paint);
                }
            }

        } else {
            // Centered at (radius, radius), which is the view center because onMeasure made the
            // view square.
            canvas.drawCircle(radius, radius, radius, paint);
        }


        if (showBorder) {
            if (type == TYPE_ROUND) {
                if (borderRect == null) {
                    return;
                }
                if (cornerRadii != null) {
                    borderPath.reset();
                    borderPath.addRoundRect(borderRect, cornerRadii, Path.Direction.CW);
                    canvas.drawPath(borderPath, borderPaint);
                } else {
                    canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
                }
            } else {
                // 默认笔触是以路径为中心，向内外扩张各一半笔触宽度
                // 如果绘制区域是路径本身，那么需要修正笔触的一半
                canvas.drawCircle(
                        radius, radius, radius - borderWidth * 0.5f,
                        borderPaint
                );
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 单位 px
        if (type == TYPE_CIRCLE) {
            // Circle mode forces a square of the smaller measured side, so 300x200 becomes 200x200
            // with radius 100; round mode keeps the superclass measurement.
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = size / 2;
            setMeasuredDimension(size, size);
        }
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle from onSaveInstanceState carries this view's own state; any other state
        // goes straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_INSTANCE_KEY));
            type = bundle.getInt(STATE_TYPE_KEY);
            borderRadius = bundle.getInt(STATE_BORDER_RADIUS_KEY);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        //将父类的状态写入Bundle中
        bundle.putParcelable(STATE_INSTANCE_KEY, super.onSaveInstanceState());
        //将自己的状态数据写入Bundle中
        bundle.putInt(STATE_TYPE_KEY, type);
        bundle.putInt(STATE_BORDER_RADIUS_KEY, borderRadius);
        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (type == TYPE_ROUND) {
            // The fill rect honors padding, while borderRect ignores it and is inset by half the
            // stroke, e.g. by 2 px for a width of 4, so the full stroke stays inside the view.
            rect = new RectF(getPaddingLeft()
                    , getPaddingTop()
                    , w - getPaddingRight()
                    , h - getPaddingBottom()
            );

            // 描边居中绘制，边框矩形向内收缩半个描边宽度
            float boderWidthHalf = borderWidth / 2f;
            borderRect = new RectF(boderWidthHalf, boderWidthHalf,
                    w - boderWidthHalf,
                    h - boderWidthHalf);
        }
    }

    public void setBorderColor(@ColorInt int borderColor) {
        // When the border is off, the new color is not stored, so turning the border on later
        // keeps the old color.
        if (this.borderColor == borderColor) return;
        if (showBorder) {
            this.borderColor = borderColor;
            updateBorderPaint();
            invalidate();
        }
    }

    public void setBorderWidth(int pxWidth) {
        // Callers pass pixels (2.dp2px()). borderRect follows at the next size change.
        this.borderWidth = pxWidth;
        updateBorderPaint();
        invalidate();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // The filter goes on the shader paint that onDraw fills with; the border paint is
        // unaffected.
        paint.setColorFilter(cf);
        invalidate();
    }

    public void setCornerRadius(int dpVal) {
        // dp 转 px
        int _px = dpToPx(dpVal);
        if (this.borderRadius == _px) return;
        this.borderRadius = _px;
        invalidate();
    }

    /**
     * 设置是否显示边框
     *
     * @param visible true 显示边框
     */
    public void setShowBorder(boolean visible) {
        // Only sets the flag, so the border appears at the next draw with the width and color last
        // set.
        this.showBorder  = visible;
    }

    public void setType(int t) {
        if (this.type == t) return;
        this.type = t;
        // After assignment, an unknown type falls back to circle.
        if (this.type != TYPE_CIRCLE && this.type !=TYPE_ROUND ) {
            this.type = TYPE_CIRCLE;
        }
        // 绘制形状类型发生了变化
        if (this.type == TYPE_ROUND) {
            // Round mode needs rect and borderRect, which only onSizeChanged builds, so it is
            // called here with the current size to fill them.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        // Relayout lets onMeasure square the view for circle mode or keep the normal size for
        // round mode.
        requestLayout();
    }
}
