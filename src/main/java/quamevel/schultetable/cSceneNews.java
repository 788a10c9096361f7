/*
 * Shows news entries that come from cNews. creating first shows a loading banner, then asks cNews
 * for entries through an iNews callback. onNext stores the third column of each row, and
 * onCompleted turns the stored rows into panels and removes the banner. drawScene draws the banner
 * only while the screenText field is not null.
 */
package quamevel.schultetable;

import android.database.Cursor;

import quamevel.lib.general.cCollection;
import quamevel.lib.news.cNews;
import quamevel.lib.news.iNews;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cObjectDraw;
import quamevel.lib.opengl.cScreenText;
import quamevel.lib.opengl.cText;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.opengl.cUtil;
import quamevel.lib.opengl.cVector2D;

public class cSceneNews extends cSceneDefaultBack {

    cScreenText screenText;
    cCollection<String> news;

    @Override
    public void creating(cCollection<cObjectBound> elements) {
        super.creating(elements);

        // cNews.update() is called before cNews.get_news within this method.
        cNews.update();

        final cTexture t_btn_info = cTexture.Get(R.drawable.btn_info);

        screenText = new cScreenText(t_btn_info, cUtil.getString(R.string.info_loading), new cVector2D(0.1f, 0.75f), new cVector2D(0.8f, 0.2f));

        news = new cCollection<>();

        cNews.get_news(new iNews() {
            @Override
            public boolean onNext(Cursor cursor) {
                // Cursor columns are indexed from zero, so index 2 is the third column. Returning
                // true is done for every row.
                news.add(cursor.getString(2));
                return true;
            }

            @Override
            public void onCompleted(boolean success) {

                cVector2D size = new cVector2D(0.9f, 0.15f);
                float posLeft = 0.05f;

                // newest entries first, at most six of them
                for (int i = 1; i < Math.min(7, news.count() + 1); i++) {

                    // The panels are placed at y 0.8, 0.6, 0.4 and so on. Each text line sits 0.05
                    // above its panel's y.
                    elements.add(new cObjectDraw(t_btn_info, new cVector2D(posLeft, 1.0f - i * 0.2f), size.copy()));
                    elements.add(new cText(new cVector2D(posLeft, 1.05f - i * 0.2f), new cVector2D(size.x, 0.05f), news.get(news.count() - i)));

                }
                // The banner is cleared whatever the value of success, so the loading text
                // disappears even when nothing arrives.
                screenText = null;
            }
        });
    }

    @Override
    public void drawScene(long elapsed) {
        super.drawScene(elapsed);

        if (screenText != null) {
            screenText.Draw(elapsed);
        }

    }
}
