package repository;

import android.app.Application;

import androidx.room.Room;

import com.brasadex.datausageeye.data.MyItemsRepository;
import com.brasadex.datausageeye.data.MyItemsRoomDatabase;

/** Opens the app's database once per process and hands out its repository. */
public final class DataSource {
    public MyItemsRepository myItemsDao;

    public DataSource(Application application) {
        if (MyItemsRoomDatabase.INSTANCE == null) {
            synchronized (MyItemsRoomDatabase.class) {
                if (MyItemsRoomDatabase.INSTANCE == null) {
                    // The home screen reads its figures on the main thread.
                    MyItemsRoomDatabase.INSTANCE = Room.databaseBuilder(application, MyItemsRoomDatabase.class, "data_usage_database")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        MyItemsRepository repository = MyItemsRoomDatabase.INSTANCE.getDataUsageDao();
        this.myItemsDao = repository;
    }
}
