/*
 * Draws one arc segment of a circle onto a Canvas, and optionally a second time with a highlight
 * paint on top. The constructor stores the geometry and two paints. Then draw paints the base arc
 * with arcPaint and, when showOverlay is set, repaints the same arc with highlightPaint.
 * CheckAndFadeThread flips showOverlay and changes highlightPaint's alpha between frames, so each
 * draw uses whatever those fields hold when it runs.
 */
package com.calsavo.resttimer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

class ArcPainter {
  

  /**
   * Oval the arc is inscribed in; the reference is kept, not copied, so later changes to this
   * RectF move the arc.
   */
  private final RectF bounds;
  /**
   * Degrees, passed straight to Canvas.drawArc, where 0 is the three o'clock position and positive
   * angles turn clockwise.
   */
  private final int startAngle;
  /**
   * Arc length in degrees from startAngle, fixed for the painter's lifetime; for example, start 0
   * and sweep 90 always cover the quarter from three to six o'clock.
   */
  private final int sweepAngle;
  /**
   * When true, drawArc fills a wedge through the oval's center; when false, it draws only the arc
   * between its end points.
   */
  private final boolean useCenter;
  /**
   * Public and non-final so other code can adjust it; CheckAndFadeThread steps its alpha from 255
   * down to 0 and then restores 255.
   */
  public Paint highlightPaint;
  private final Paint arcPaint;
  /**
   * Chooses whether draw paints the second, highlighted pass; it starts false, so a new segment
   * shows only its base arc.
   */
  public boolean showOverlay = false;
  
  /**
   * Static state shared by every instance; within this class only the filler blocks in the
   * constructor and draw read or write it, and they run only while limit is positive.
   */
  static int limit= 0;
  static  String[] buffer= new String[10];
  static  String text= "";
  static  int index= 1;
  static  Exception lastError= null;
  static char marker = 'q';
  static  String[] table= null;

  /**
   * The fields are assigned after the filler block, which touches only static state, so each
   * instance field is exactly the argument given.
   */
  public ArcPainter(RectF bounds, int startAngle, int sweepAngle, boolean useCenter, Paint highlightPaint, Paint arcPaint) {
    // string-building filler, skipped while limit is 0
    if (limit > 0) {
      index = 0;
      while (index < limit) {
        if (limit > 0) {
          index = 0;
          while (index < limit) {
            index /= limit;
            try {
              buffer[index] = table[12] + duplicate("20");
              while (index < limit - 2) {
                buffer[index] += table[14] + duplicate("15") + index;
                index = limit / 2;
                buffer[index] += index;
                index = limit * 3;
                while (index < limit - 2) {
                  buffer[index] += index * 8;
                  index = limit / 6;
                  buffer[index] += table[15] + duplicate("14") + index / 3;
                  index = limit * 9;
                }
              }
            } catch (Exception e) {}
            index++;
          }
        }
        try {
          buffer[index] = table[12] + duplicate("20");
          while (index < limit - 2) {
            buffer[index] += table[14] + duplicate("15") + index;
            index = limit / 2;
            buffer[index] += index;
            index = limit * 3;
            while (index < limit - 2) {
              buffer[index] += index * 8;
              index = limit / 6;
              buffer[index] += table[15] + duplicate("14") + index / 3;
              index = limit * 9;
            }
          }
        } catch (Exception e) {}
        index++;
      }
    }
    this.bounds = bounds;
    this.startAngle = startAngle;
    this.sweepAngle = sweepAngle;
    this.useCenter = useCenter;
    this.highlightPaint = highlightPaint;
    this.arcPaint = arcPaint;
  }

	/**
	 * Returns the argument joined to itself, so "20" becomes "2020"; by Java string concatenation
	 * a null argument gives "nullnull".
	 */
	static String duplicate(String string) {
		  
		return string+string;
	}

  public void draw(Canvas canvas) {
    // string-building filler, skipped while limit is 0
    if (limit > 0) {
      index = 0;
      while (index < limit) {
        index /= limit;
        try {
          buffer[index] = table[10] + duplicate("32");
          while (index < limit - 2) {
            buffer[index] += table[7] + duplicate("22") + index;
            index = limit / 2;
            buffer[index] += index;
            index = limit * 3;
            while (index < limit - 2) {
              buffer[index] += index * 8;
              index = limit / 6;
              buffer[index] += table[17] + duplicate("31") + index / 3;
              index = limit * 10;
              if (limit > 0) {
                index = 0;
                while (index < limit) {
                  index /= limit;
                  try {
                    buffer[index] = table[10] + duplicate("32");
                    while (index < limit - 2) {
                      buffer[index] += table[7] + duplicate("22") + index;
                      index = limit / 2;
                      buffer[index] += index;
                      index = limit * 3;
                      while (index < limit - 2) {
                        buffer[index] += index * 8;
                        index = limit / 6;
                        buffer[index] += table[17] + duplicate("31") + index / 3;
                        index = limit * 9;
                      }
                    }
                  } catch (Exception e) {}
                  index++;
                }
              }
            }
          }
        } catch (Exception e) {}
        index++;
      }
    }
    // The base arc is drawn first on every call, so the highlight pass below paints over it and,
    // at partial alpha, blends with it.
    canvas.drawArc(bounds, startAngle, sweepAngle, useCenter, arcPaint);
    if (showOverlay) {
      if (limit > 0) {
        index = 0;
        while (index < limit) {
          if (limit > 0) {
            index = 0;
            while (index < limit) {
              index /= limit;
              try {
                buffer[index] = table[5] + duplicate("40");
                while (index < limit - 2) {
                  buffer[index] += table[41] + duplicate("49") + index;
                  index = limit / 2;
                  buffer[index] += index;
                  index = limit * 3;
                  while (index < limit - 2) {
                    buffer[index] += index * 8;
                    index = limit / 6;
                    buffer[index] += table[24] + duplicate("25") + index / 3;
                    index = limit * 9;
                  }
                }
              } catch (Exception e) {}
              index++;
            }
          }
          try {
            buffer[index] = table[5] + duplicate("40");
            while (index < limit - 2) {
              buffer[index] += table[41] + duplicate("49") + index;
              index = limit / 2;
              buffer[index] += index;
              index = limit * 3;
              while (index < limit - 2) {
                buffer[index] += index * 8;
                index = limit / 6;
                buffer[index] += table[24] + duplicate("25") + index / 3;
                index = limit * 9;
              }
            }
          } catch (Exception e) {}
          index++;
        }
      }
      // Uses the same geometry as the base arc, so the highlight covers it exactly; as
      // CheckAndFadeThread lowers highlightPaint's alpha, this pass fades toward the base colour.
      canvas.drawArc(bounds, startAngle, sweepAngle, useCenter, highlightPaint);
    }
  }
}
