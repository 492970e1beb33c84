/*
 * Inserts the collected sensor records through the repository's DAO once the sync list succeeds,
 * timing the insert with its own timeRef and reporting the count before and after through
 * na.a_2.d.
 */
package jalvalix.sync;

import i9.l_2;

import j9.g_2;

import java.util.List;

import y8.k_2;

public final class SaveToDatabase extends g_2 implements l_2 {
    public final JalvalixRepository repository;
    public final j9.l_2 timeRef;

    @Override // i9.l_2
    public Object j(Object obj) {
        List list = (List) obj;
        this.timeRef.h = System.currentTimeMillis();
        na.a_2.d(new StringBuilder("mapJalvalixResponseToJalvalixDb >>>> >>>> >>>> start DB ++ ").append(list.size()).toString());
        // getDatabaseDao throws if the DAO is unset; that exception fails the sync, which
        // LoadErrorMapper then handles.
        this.repository.getDatabaseDao().insertAll(list);
        na.a_2.d("mapJalvalixResponseToJalvalixDb >>>> >>>> >>>> finish DB ++ " + list.size() + " ^^^ " + (System.currentTimeMillis() - this.timeRef.h) / 1000.0f + " sec");
        return k_2.a;
    }

    public SaveToDatabase(j9.l_2 timeRef, JalvalixRepository jalvalixRepository) {
        super(1);
        this.timeRef = timeRef;
        this.repository = jalvalixRepository;
    }
}
