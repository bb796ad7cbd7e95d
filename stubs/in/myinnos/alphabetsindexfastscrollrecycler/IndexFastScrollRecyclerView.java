// Replacement for the third-party alphabet fast-scroll RecyclerView, which no reachable registry
// serves: it draws the adapter's sections in a strip down the right edge, and a touch on the strip
// scrolls the list to the first row of the touched section.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

/**
 * Sections come only from an adapter implementing SectionIndexer, else there are none and the
 * strip neither draws nor takes touches; the strip is 24 dp wide, touch height maps to a clamped
 * section index, and scrolling assumes a LinearLayoutManager.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float stripWidth;

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        stripWidth = 24 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
    }

    private Object[] sections() {
        return getAdapter() instanceof SectionIndexer ? ((SectionIndexer) getAdapter()).getSections() : new Object[0];
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        float rowHeight = getHeight() / (float) Math.max(sections.length, 1);
        for (int i = 0; i < sections.length; i++) {
            float y = rowHeight * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(sections[i].toString(), getWidth() - stripWidth / 2, y, paint);
        }
    }

    private boolean inStrip(MotionEvent event) {
        return event.getX() >= getWidth() - stripWidth && sections().length > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return inStrip(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inStrip(event)) {
            return super.onTouchEvent(event);
        }
        Object[] sections = sections();
        int section = Math.max(0, Math.min(sections.length - 1, (int) (event.getY() * sections.length / getHeight())));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        return true;
    }
}
