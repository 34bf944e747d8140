package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.HtmlBannerDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.HtmlBannerDao_Impl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardLatinLayoutDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardLatinLayoutDao_Impl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardThemeDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardThemeDao_Impl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao_Impl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseHistoryDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseHistoryDao_Impl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections
import javax.`annotation`.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val purchaseDetailsDao: Lazy<PurchaseDetailsDao> = lazy {
    PurchaseDetailsDao_Impl(this)
  }

  private val htmlBannerDao: Lazy<HtmlBannerDao> = lazy {
    HtmlBannerDao_Impl(this)
  }

  private val keyboardThemeDao: Lazy<KeyboardThemeDao> = lazy {
    KeyboardThemeDao_Impl(this)
  }

  private val purchaseHistoryDao: Lazy<PurchaseHistoryDao> = lazy {
    PurchaseHistoryDao_Impl(this)
  }

  private val keyboardLatinLayoutDao: Lazy<KeyboardLatinLayoutDao> = lazy {
    KeyboardLatinLayoutDao_Impl(this)
  }


  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, shadowTablesMap, _viewTables, "purchaseDetails",
        "purchaseHistory", "html_banners", "keyboard_theme", "keyboard_latin_layout")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(5) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchaseDetails` (`sku` TEXT NOT NULL, `revenue` TEXT NOT NULL, `currency` TEXT NOT NULL, `originalJson` TEXT NOT NULL, `skuType` TEXT NOT NULL, `price` TEXT NOT NULL, `purchaseToken` TEXT, `orderId` TEXT, PRIMARY KEY(`sku`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchaseHistory` (`id` INTEGER NOT NULL, `product_id` TEXT NOT NULL, `purchase_token` TEXT NOT NULL, `original_json` TEXT NOT NULL, `developer_payload` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `html_banners` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT NOT NULL, `onboarding` INTEGER NOT NULL, `show` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `folder_name` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `keyboard_theme` (`id` TEXT NOT NULL, `theme_path` TEXT NOT NULL, `preview_path` TEXT NOT NULL, `background_path` TEXT NOT NULL, `colors` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `keyboard_latin_layout` (`id` INTEGER NOT NULL, `layout_name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f882ef929e4d90b87b7a08403fd8f5b')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `purchaseDetails`")
        db.execSQL("DROP TABLE IF EXISTS `purchaseHistory`")
        db.execSQL("DROP TABLE IF EXISTS `html_banners`")
        db.execSQL("DROP TABLE IF EXISTS `keyboard_theme`")
        db.execSQL("DROP TABLE IF EXISTS `keyboard_latin_layout`")
        val callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (callbacks != null) {
          for (_i in callbacks.indices) {
            callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (callbacks != null) {
          for (_i in callbacks.indices) {
            callbacks[_i].onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (callbacks != null) {
          for (_i in callbacks.indices) {
            callbacks[_i].onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
        val _columnsPurchaseDetails: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(8)
        _columnsPurchaseDetails.put("sku", TableInfo.Column("sku", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseDetails.put("revenue", TableInfo.Column("revenue", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseDetails.put("currency", TableInfo.Column("currency", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseDetails.put("originalJson", TableInfo.Column("originalJson", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseDetails.put("skuType", TableInfo.Column("skuType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseDetails.put("price", TableInfo.Column("price", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseDetails.put("purchaseToken", TableInfo.Column("purchaseToken", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseDetails.put("orderId", TableInfo.Column("orderId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPurchaseDetails: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPurchaseDetails: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPurchaseDetails: TableInfo = TableInfo("purchaseDetails", _columnsPurchaseDetails,
            _foreignKeysPurchaseDetails, _indicesPurchaseDetails)
        val _existingPurchaseDetails: TableInfo = read(db, "purchaseDetails")
        if (!_infoPurchaseDetails.equals(_existingPurchaseDetails)) {
          return ValidationResult(false,
              """
              |purchaseDetails(ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.PurchaseDetailsDto).
              | Expected:
              |""".trimMargin() + _infoPurchaseDetails + """

              | Found:
              |""".trimMargin() + _existingPurchaseDetails)
        }
        val _columnsPurchaseHistory: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsPurchaseHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseHistory.put("product_id", TableInfo.Column("product_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseHistory.put("purchase_token", TableInfo.Column("purchase_token", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseHistory.put("original_json", TableInfo.Column("original_json", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseHistory.put("developer_payload", TableInfo.Column("developer_payload",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPurchaseHistory: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPurchaseHistory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPurchaseHistory: TableInfo = TableInfo("purchaseHistory", _columnsPurchaseHistory,
            _foreignKeysPurchaseHistory, _indicesPurchaseHistory)
        val _existingPurchaseHistory: TableInfo = read(db, "purchaseHistory")
        if (!_infoPurchaseHistory.equals(_existingPurchaseHistory)) {
          return ValidationResult(false,
              """
              |purchaseHistory(ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.purchasehistory.PurchaseHistoryDto).
              | Expected:
              |""".trimMargin() + _infoPurchaseHistory + """

              | Found:
              |""".trimMargin() + _existingPurchaseHistory)
        }
        val _columnsHtmlBanners: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(6)
        _columnsHtmlBanners.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHtmlBanners.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHtmlBanners.put("onboarding", TableInfo.Column("onboarding", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHtmlBanners.put("show", TableInfo.Column("show", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHtmlBanners.put("selected", TableInfo.Column("selected", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHtmlBanners.put("folder_name", TableInfo.Column("folder_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHtmlBanners: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesHtmlBanners: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoHtmlBanners: TableInfo = TableInfo("html_banners", _columnsHtmlBanners,
            _foreignKeysHtmlBanners, _indicesHtmlBanners)
        val _existingHtmlBanners: TableInfo = read(db, "html_banners")
        if (!_infoHtmlBanners.equals(_existingHtmlBanners)) {
          return ValidationResult(false,
              """
              |html_banners(ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto).
              | Expected:
              |""".trimMargin() + _infoHtmlBanners + """

              | Found:
              |""".trimMargin() + _existingHtmlBanners)
        }
        val _columnsKeyboardTheme: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(6)
        _columnsKeyboardTheme.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyboardTheme.put("theme_path", TableInfo.Column("theme_path", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyboardTheme.put("preview_path", TableInfo.Column("preview_path", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyboardTheme.put("background_path", TableInfo.Column("background_path", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyboardTheme.put("colors", TableInfo.Column("colors", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyboardTheme.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKeyboardTheme: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesKeyboardTheme: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoKeyboardTheme: TableInfo = TableInfo("keyboard_theme", _columnsKeyboardTheme,
            _foreignKeysKeyboardTheme, _indicesKeyboardTheme)
        val _existingKeyboardTheme: TableInfo = read(db, "keyboard_theme")
        if (!_infoKeyboardTheme.equals(_existingKeyboardTheme)) {
          return ValidationResult(false,
              """
              |keyboard_theme(ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto).
              | Expected:
              |""".trimMargin() + _infoKeyboardTheme + """

              | Found:
              |""".trimMargin() + _existingKeyboardTheme)
        }
        val _columnsKeyboardLatinLayout: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsKeyboardLatinLayout.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyboardLatinLayout.put("layout_name", TableInfo.Column("layout_name", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyboardLatinLayout.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKeyboardLatinLayout: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesKeyboardLatinLayout: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoKeyboardLatinLayout: TableInfo = TableInfo("keyboard_latin_layout",
            _columnsKeyboardLatinLayout, _foreignKeysKeyboardLatinLayout,
            _indicesKeyboardLatinLayout)
        val _existingKeyboardLatinLayout: TableInfo = read(db, "keyboard_latin_layout")
        if (!_infoKeyboardLatinLayout.equals(_existingKeyboardLatinLayout)) {
          return ValidationResult(false,
              """
              |keyboard_latin_layout(ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto).
              | Expected:
              |""".trimMargin() + _infoKeyboardLatinLayout + """

              | Found:
              |""".trimMargin() + _existingKeyboardLatinLayout)
        }
        return ValidationResult(true, null)
      }
    }, "5f882ef929e4d90b87b7a08403fd8f5b", "5d91d5ac7a5e3253543c3a9b2538ce76")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `purchaseDetails`")
      _db.execSQL("DELETE FROM `purchaseHistory`")
      _db.execSQL("DELETE FROM `html_banners`")
      _db.execSQL("DELETE FROM `keyboard_theme`")
      _db.execSQL("DELETE FROM `keyboard_latin_layout`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _specsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _specsSet
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(PurchaseDetailsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(HtmlBannerDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(KeyboardThemeDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(PurchaseHistoryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(KeyboardLatinLayoutDao::class.java,
        Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun purchaseDetailsDao(): PurchaseDetailsDao = purchaseDetailsDao.value

  public override fun htmlBannerDao(): HtmlBannerDao = htmlBannerDao.value

  public override fun keyboardThemeDao(): KeyboardThemeDao = keyboardThemeDao.value

  public override fun purchaseHistoryDao(): PurchaseHistoryDao = purchaseHistoryDao.value

  public override fun keyboardLatinLayoutDao(): KeyboardLatinLayoutDao = keyboardLatinLayoutDao.value
}
