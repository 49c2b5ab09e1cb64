/*
 * Draws one of three volume bitmaps, scaled into an inset rectangle, plus a ring of rounded bars
 * whose count follows the level. Attributes are read before the paint is built, so the paint gets
 * the bar colour from XML. The bitmaps are decoded on attach and recycled on detach, so drawing
 * relies on the view being attached. setProgress stores the inverse of its argument, and onDraw
 * turns it back into the level and the bar count.
 */
package top.dratevex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import top.dratevex.common.R;
import top.dratevex.common.utils.CommonUtils;

public class VolumeProgressView extends View {

  /**
   * Computed for the default 16, then recomputed in readAttributes once numOfHalo is read from XML.
   */
  public float haloAngleStep = 360f / 16; // 光晕转动角度
  public float haloStep = 1f / 16; // 每个光晕对应的进度
  public float progress = 0f;
  public float haloHeight = 7;// 光晕的长度、半径
  public float haloWidth = 2;// 光晕的宽度、一圈宽度
  public int numOfHalo = 16; // 光晕的数量
  public RectF bounds;
  /**
   * These are non-null only between onAttachedToWindow and onDetachedFromWindow.
   */
  public Bitmap lowBitmap;
  public Bitmap mediumBitmap;
  public Bitmap highBitmap;
  public Paint paint;
  /**
   * Drawable ids that XML can replace before they are decoded on attach.
   */
  public int lowVolumeRes = R.drawable.common_widget_volume_low;
  public int mediumVolumeRes = R.drawable.common_widget_volume_medium;
  public int highVolumeRes = R.drawable.common_widget_volume_high;
  public int haloColor = Color.WHITE;// 光晕颜色

  public VolumeProgressView(Context context) {
    this(context, null);
  }

  public VolumeProgressView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public VolumeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    initPaint();
  }

  public VolumeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(context, attrs);
    initPaint();
  }

  public final void initPaint() {
    bounds = new RectF();
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(haloColor);
    paint.setStyle(Paint.Style.FILL);
    setWillNotDraw(false);
  }

  public final void readAttributes(Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.commonVolumeProgressView);
    // The defaults are converted to pixels before acting as fallbacks for getDimension, which
    // returns pixels.
    haloHeight = CommonUtils.dpToPx(haloHeight);
    haloWidth = CommonUtils.dpToPx(haloWidth);
    haloHeight = ta.getDimension(R.styleable.commonVolumeProgressView_vpv_halo_height, haloHeight);
    haloWidth = ta.getDimension(R.styleable.commonVolumeProgressView_vpv_halo_width, haloWidth);
    numOfHalo = ta.getInteger(R.styleable.commonVolumeProgressView_vpv_num_of_halo, numOfHalo);
    // Recomputed after the count is read, so 10 bars give 36° and 0.1.
    haloAngleStep = 360f / numOfHalo;
    haloStep = 1f / numOfHalo;
    lowVolumeRes = ta.getResourceId(R.styleable.commonVolumeProgressView_vpv_volume_low, lowVolumeRes);
    mediumVolumeRes = ta.getResourceId(R.styleable.commonVolumeProgressView_vpv_volume_medium, mediumVolumeRes);
    highVolumeRes = ta.getResourceId(R.styleable.commonVolumeProgressView_vpv_volume_high, highVolumeRes);
    haloColor = ta.getColor(R.styleable.commonVolumeProgressView_vpv_halo_color, haloColor);
    ta.recycle();

  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    lowBitmap = BitmapFactory.decodeResource(getResources(), lowVolumeRes);
    mediumBitmap = BitmapFactory.decodeResource(getResources(), mediumVolumeRes);
    highBitmap = BitmapFactory.decodeResource(getResources(), highVolumeRes);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Recycling frees the pixel memory, and clearing the field lets the next attach decode fresh
    // copies.
    if (lowBitmap != null && !lowBitmap.isRecycled()) {
      lowBitmap.recycle();
      lowBitmap = null;
    }
    if (mediumBitmap != null && !mediumBitmap.isRecycled()) {
      mediumBitmap.recycle();
      mediumBitmap = null;
    }
    if (highBitmap != null && !highBitmap.isRecycled()) {
      highBitmap.recycle();
      highBitmap = null;
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Leaves a margin for the bars equal to the bar length plus two bar widths.
    float startOffset = haloHeight + haloWidth * 2;
    float paddingLeft = getPaddingLeft();
    float paddingRight = getPaddingRight();
    float paddingTop = getPaddingTop();
    float paddingBottom = getPaddingBottom();

    // drawBitmap scales each bitmap to fill these bounds.
    bounds.set(paddingLeft + startOffset, paddingTop + startOffset, w - paddingRight - startOffset, h - paddingBottom - startOffset);
  }

  public void setProgress(float progress) {
    this.progress = 1 - progress;
    postInvalidate();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // 1 − progress is the value passed to setProgress. A value of 0.2 gives level 0 (low) and 0.5
    // gives level 1 (medium). A value of 0.7 or 1.0 gives level 2 or 3, and both are drawn as
    // high.
    int level = (int) ((1 - progress) / 0.33f);
    if (level == 0) {
      canvas.drawBitmap(lowBitmap, null, bounds, paint);
    } else if (level == 1) {
      canvas.drawBitmap(mediumBitmap, null, bounds, paint);
    } else {
      canvas.drawBitmap(highBitmap, null, bounds, paint);
    }
    canvas.save();
    canvas.translate(bounds.centerX(), bounds.centerY());
    // setProgress(0.5) stores 0.5, so with 16 bars, 16 − 8 = 8 are drawn.
    int num = numOfHalo - (int) (progress / haloStep);
    float rw = haloWidth / 2;

    for (int i = 0; i < num; i++) {
      // Each bar starts at the top padding edge and runs down by haloHeight, and the rotation
      // below turns the next bar about the centre.
      RectF outlineRect = new RectF(-rw, -bounds.centerY() + getPaddingTop(), rw, haloHeight - bounds.centerY() + getPaddingTop());
      canvas.drawRoundRect(outlineRect, rw, rw, paint);
      canvas.rotate(haloAngleStep);
    }
    canvas.restore();
  }
}
