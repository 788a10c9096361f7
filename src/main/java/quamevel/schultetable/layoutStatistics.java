/*
 * Shows game statistics as a two-level expandable list built from a SQLite statistics table.
 * createList runs one aggregate query per board size and one over all games, storing each heading
 * and its figure rows as _listElement entries in elements. renderingList then pushes only the
 * visible entries into the ListView and records each entry's row index in position. The click
 * listener uses position to map a tapped row back to its entry; tapping a heading flips the
 * visibility of entries whose parent is that heading's id, then re-renders. Board-size sections
 * start collapsed and the overall section starts expanded.
 */
package quamevel.schultetable;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import quamevel.lib.general.cCollection;
import quamevel.lib.general.cUtil;
import quamevel.lib.sql.cSQLite;

public class layoutStatistics extends AppCompatActivity {

    private ListView listView;
    /**
     * Set while a click is processed, so a click arriving mid-update is ignored rather than
     * toggling a section twice.
     */
    private boolean isUpdate = false;
    /**
     * Flat list in insertion order: each heading (parent 0) is followed by its own rows, so list
     * order is also display order.
     */
    cCollection<_listElement> elements = new cCollection<>();

    /**
     * Heading form: visible, with parent 0.
     */
    private int elementsAdd(String value){ return elementsAdd(value, 0, true); }
    /**
     * Child form: starts hidden under the given heading.
     */
    private int elementsAdd(String value, int parent){ return elementsAdd(value, parent, false); }
    /**
     * The id is the count before adding plus one, so ids are 1-based and follow list order. The
     * returned count equals that new id and serves as the parent for the children. For example,
     * the first heading gets id 1, its eight rows get ids 2 to 9, and the next heading gets 10.
     */
    private int elementsAdd(String value, int parent, boolean visible){
        elements.add(new _listElement(elements.count()+1, value, visible, parent));
        return elements.count();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_statistics);

        // Список
        listView = (ListView) findViewById(R.id.listView2);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isUpdate) {
                    isUpdate = true;

                    // Выясним, элемент какой группы мы нажали
                    _listElement elementParent = null;
                    // Stops at the first entry in insertion order whose position equals the tapped
                    // row. Hidden entries also carry position 0, but the first heading (id 1,
                    // which is never hidden) comes before them, so row 0 resolves to it.
                    for (int i = 0; i < elements.count(); i++){
                        _listElement element = elements.get(i);
                        if (element.position == position){
                            elementParent = element;
                            break;
                        }
                    }

                    // Нажали на родителя - изменим состояние его детей
                    boolean isRender = false;
                    // Only headings toggle; tapping a figure row, or a row with no match, changes
                    // nothing.
                    if ( (elementParent != null) && (elementParent.parent == 0) ) {
                        for (int i = 0; i < elements.count(); i++) {
                            _listElement element = elements.get(i);
                            if (element.parent == elementParent.id) {
                                // Each child of a section is created with the same visibility and
                                // toggled together, so the whole section expands or collapses as
                                // one.
                                element.visible = !element.visible;
                                isRender = true;
                            }
                        }
                    }

                    // Если отобразили / скрыли элементы - отрисуем список
                    if (isRender)
                        renderingList();

                    // Cleared only after any re-render, so the next click is accepted.
                    isUpdate = false;
                }
            }
        });

        // Автоматически заполним список
        createList();
    }

    // Щелчок по кнопке "Назад"
    public void onClickBack(View v){
        // Closes this activity and returns to the one below it on the back stack.
        finish();
    }


    // Автоматически создадим список
    private void createList(){
        cSQLite sqLite = cSQLite.connect();

        // Элемент списка: Режимы игры
        for(int gameOption = 1; gameOption < 9; gameOption++){
            int width = gameOption + 2;
            int height = gameOption + 2;

            // Раздел: режим
            int idParent = elementsAdd(getString(R.string.info_game_option) + ": " + width + "x" + height);
            // An aggregate with no GROUP BY yields exactly one row even when no games match, so
            // every section gets its heading and eight rows.
            Cursor c = sqLite.execute("select count(_id), sum(duration), min(duration), max(duration), avg(duration), sum(errors), max(errors) from statistics where game_option = " + gameOption);
            if (c.moveToFirst()){
                do{
                    int count = c.getInt(0);
                    long totalDuration = c.getLong(1);
                    long minDuration = c.getLong(2);
                    long maxDuration = c.getLong(3);
                    long avgDuration = c.getLong(4);
                    int totalErrors = c.getInt(5);
                    int maxErrors = c.getInt(6);
                    elementsAdd("    " + getString(R.string.val_games_count) + ": " + count, idParent);
                    elementsAdd("    " + getString(R.string.val_total_time) + ": " + cUtil.toTime(totalDuration), idParent);
                    elementsAdd("    " + getString(R.string.val_min_time) + ": " + cUtil.toTime(minDuration), idParent);
                    elementsAdd("    " + getString(R.string.val_max_time) + ": " + cUtil.toTime(maxDuration), idParent);
                    elementsAdd("    " + getString(R.string.val_avg_time) + ": " + cUtil.toTime(avgDuration), idParent);
                    elementsAdd("    " + getString(R.string.val_errors) + ": " + totalErrors, idParent);
                    elementsAdd("    " + getString(R.string.val_max_errors) + ": " + maxErrors, idParent);
                    // Avoids dividing by zero when no games were recorded for this mode.
                    if (count == 0){
                        elementsAdd("    " + getString(R.string.val_avg_errors) + ": 0", idParent);
                    }else{
                        // For example, 7 errors over 3 games gives 2.333..., which is then passed
                        // to RoundBit2.
                        elementsAdd("    " + getString(R.string.val_avg_errors) + ": " + cUtil.RoundBit2((float)totalErrors/count), idParent);
                    }
                }while (c.moveToNext());
            }
            // Closed on every iteration before the next mode's query opens a new cursor.
            c.close();

        }

        // Элемент списка: Общая статистика
        Cursor c = sqLite.execute("select count(_id), sum(duration), min(duration), max(duration), avg(duration), sum(errors), max(errors) from statistics");
        if (c.moveToFirst()){
            do{
                int count = c.getInt(0);
                long totalDuration = c.getLong(1);
                long minDuration = c.getLong(2);
                long maxDuration = c.getLong(3);
                long avgDuration = c.getLong(4);
                int totalErrors = c.getInt(5);
                int maxErrors = c.getInt(6);
                // The heading is added after the row's values are read; its children pass true, so
                // this section starts expanded.
                int idParent = elementsAdd(getString(R.string.val_general_statistics) + ":");
                elementsAdd("    " + getString(R.string.val_games_count) + ": " + count, idParent, true);
                elementsAdd("    " + getString(R.string.val_total_time) + ": " + cUtil.toTime(totalDuration), idParent, true);
                elementsAdd("    " + getString(R.string.val_min_time) + ": " + cUtil.toTime(minDuration), idParent, true);
                elementsAdd("    " + getString(R.string.val_max_time) + ": " + cUtil.toTime(maxDuration), idParent, true);
                elementsAdd("    " + getString(R.string.val_avg_time) + ": " + cUtil.toTime(avgDuration), idParent, true);
                elementsAdd("    " + getString(R.string.val_errors) + ": " + totalErrors, idParent, true);
                elementsAdd("    " + getString(R.string.val_max_errors) + ": " + maxErrors, idParent, true);
                if (count == 0){
                    elementsAdd("    " + getString(R.string.val_avg_errors) + ": 0", idParent, true);
                }else{
                    elementsAdd("    " + getString(R.string.val_avg_errors) + ": " + cUtil.RoundBit2((float)totalErrors/count), idParent, true);
                }
            }while (c.moveToNext());
        }
        c.close();

        // Закрываем базу данных и отрисовываем список
        sqLite.close();
        renderingList();
    }

    /**
     * Compacts visible entries into an adapter array and rewrites every entry's position so clicks
     * can be mapped back.
     */
    private void renderingList(){
        // Оставим только те элементы, которые стоит отображать
        String fields[];
        String fieldsPrototype[] = new String[elements.count()];
        int counter = 0;
        for (int i = 0; i < elements.count(); i++){
            _listElement element = elements.get(i);
            if (element.visible){
                fieldsPrototype[counter] = element.value;
                // Position becomes the index among visible rows. With all mode sections collapsed,
                // the 3x3 heading is row 0, 4x4 is row 1, and the overall heading is row 8.
                element.position = counter;
                counter++;
            }else{
                element.position = 0;
            }
        }
        // Copies into an array of exact size so the adapter gets no null rows.
        fields = new String[counter];
        for (int i = 0; i < counter; i++)
            fields[i] = fieldsPrototype[i];

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, fields);
        // A fresh adapter on each render replaces the whole list contents.
        listView.setAdapter(adapter);
    }

    /**
     * One list row: id is its 1-based place in elements, parent is the heading's id (0 for a
     * heading), and position is its current row in the ListView.
     */
    private class _listElement {
        public int id;
        public String value;
        public boolean visible;
        public int parent;
        public int position;
        public _listElement(int id, String value, boolean visible, int parent){
            this.id = id;
            this.value = value;
            this.visible = visible;
            this.parent = parent;
            // Holds id only until the first render overwrites it; createList renders before any
            // click can arrive.
            this.position = id;
        }
    }

}
