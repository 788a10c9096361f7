package quamevel.lib.news;

import android.database.Cursor;

/**
 * Returning false from onNext stops reading, and onCompleted then receives false.
 */
public interface iNews {

    /**
     * Когда обработка запроса завершена
     */
    void onCompleted(boolean completed);

    /**
     * Цикл обработки запроса
     */
    boolean onNext(Cursor result);
}
