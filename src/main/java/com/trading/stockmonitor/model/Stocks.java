/*
 * Reads the whole stock table into memory. Loader.load scans every StocksPage row, and appendPage
 * decodes each row's string list through StockConverter into one map keyed by stock code. It also
 * copies the five last-modified strings into Date fields. StocksPage is the row shape the DynamoDB
 * mapper fills, while Stocks is the merged in-memory view that findByCode serves lookups from.
 */
package com.trading.stockmonitor.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.PaginatedScanList;
import com.trading.stockmonitor.cloud.DynamoMapperFactory;
import com.trading.stockmonitor.model.converters.StockConverter;
import com.trading.stockmonitor.model.exceptions.NotFoundException;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final public class Stocks {
  @DynamoDBTable(tableName = "StockMonitor_Stocks_V2")
  static public final class StocksPage {
    @DynamoDBHashKey(attributeName = "id")
    public String getId() { return id; }
    public void setId(final String value) { id = value; }
    private String id = "";

    @DynamoDBAttribute(attributeName = "stocks")
    public List<String> getStocks() { return stocks; }
    public void setStocks(final List<String> value) { stocks = value; }
    /**
     * Each entry is one stock record in StockConverter's colon-separated form; the empty default
     * lets appendPage iterate a freshly built page.
     */
    private List<String> stocks = CollectionsKt.emptyList();

    @DynamoDBAttribute(attributeName = "sbiLastModified")
    public String getSbiLastModified() { return sbiLastModified; }
    public void setSbiLastModified(final String value) { sbiLastModified = value; }
    /**
     * Last-modified values are stored as text ending in a zone offset and turned into Dates by
     * parseDateTime; a null here becomes a null Date.
     */
    private String sbiLastModified;

    @DynamoDBAttribute(attributeName = "rakutenLastModified")
    public String getRakutenLastModified() { return rakutenLastModified; }
    public void setRakutenLastModified(final String value) { rakutenLastModified = value; }
    private String rakutenLastModified;

    @DynamoDBAttribute(attributeName = "kabucomLastModified")
    public String getKabucomLastModified() { return kabucomLastModified; }
    public void setKabucomLastModified(final String value) { kabucomLastModified = value; }
    private String kabucomLastModified;

    @DynamoDBAttribute(attributeName = "gmoLastModified")
    public String getGmoLastModified() { return gmoLastModified; }
    public void setGmoLastModified(final String value) { gmoLastModified = value; }
    private String gmoLastModified;

    @DynamoDBAttribute(attributeName = "smbcLastModified")
    public String getSmbcLastModified() { return smbcLastModified; }
    public void setSmbcLastModified(final String value) { smbcLastModified = value; }
    private String smbcLastModified;
  }

  public Date getSbiLastModified() { return sbiLastModified; }
  public void setSbiLastModified(final Date value) { sbiLastModified = value; }
  private Date sbiLastModified;

  public Date getRakutenLastModified() { return rakutenLastModified; }
  public void setRakutenLastModified(final Date value) { rakutenLastModified = value; }
  private Date rakutenLastModified;

  public Date getKabucomLastModified() { return kabucomLastModified; }
  public void setKabucomLastModified(final Date value) { kabucomLastModified = value; }
  private Date kabucomLastModified;

  public Date getGmoLastModified() { return gmoLastModified; }
  public void setGmoLastModified(final Date value) { gmoLastModified = value; }
  private Date gmoLastModified;

  public Date getSmbcLastModified() { return smbcLastModified; }
  public void setSmbcLastModified(final Date value) { smbcLastModified = value; }
  private Date smbcLastModified;

  public Map<String, Stock> getStocks() { return stocks; }
  /**
   * Keyed by stock code in first-seen order; a code seen again in a later row replaces the stored
   * Stock but keeps its original position.
   */
  final private Map<String, Stock> stocks = new LinkedHashMap<>();
  final private StockConverter stockConverter = new StockConverter();

  /**
   * Entries that are empty or don't match the record format come back from unmarshall as null and
   * are skipped. The five dates are overwritten rather than merged, so after load they hold
   * whichever row was appended last, including null where that row lacks one.
   */
  public void appendPage(final StocksPage page) {
    for (final String itemStr: page.getStocks()) {
      final Stock item = stockConverter.unmarshall(Stock.class, itemStr);
      if (item != null)
        stocks.put(item.getCode(), item);
    }
    sbiLastModified = parseDateTime(page.getSbiLastModified());
    rakutenLastModified = parseDateTime(page.getRakutenLastModified());
    kabucomLastModified = parseDateTime(page.getKabucomLastModified());
    gmoLastModified = parseDateTime(page.getGmoLastModified());
    smbcLastModified = parseDateTime(page.getSmbcLastModified());
  }

  private Date parseDateTime(final String str) {
    if (str == null)
      return null;
    // drop the colon from a trailing zone offset ("+09:00" -> "+0900") so the format can parse it
    final String modified = new Regex("([+\\-])(\\d+):(\\d+)$").replace(str, it ->
             it.getGroupValues().get(1) + it.getGroupValues().get(2) + it.getGroupValues().get(3));
    // SimpleDateFormat keeps parse state and is not thread-safe, so each thread lazily builds and
    // caches its own instance.
    SimpleDateFormat formatter = dateFormatter.get();
    if (formatter == null) {
      // The z letter accepts the colon-free offset produced above.
      formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault());
      dateFormatter.set(formatter);
    }
    try {
      return formatter.parse(modified);
    }
    catch (final ParseException e) {
      // A malformed timestamp escapes as the checked ParseException without a throws clause, so
      // load fails for the whole table.
      throw sneakyThrow(e);
    }
  }
  private static final ThreadLocal<SimpleDateFormat> dateFormatter = new ThreadLocal<>();

  /**
   * An unknown code raises NotFoundException through sneakyThrow instead of returning null.
   */
  final public Stock findByCode(final String code) {
    final Stock stock = stocks.get(code);
    if (stock == null)
      throw sneakyThrow(new NotFoundException("unknown code code=" + code));
    return stock;
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(e), and the method
    // never returns normally.
    throw (T) thrown;
  }

  /**
   * Shared entry point, called as Stocks.Loader.load(); the private constructor keeps it the only
   * instance.
   */
  static final public Loader Loader = new Loader();

  static final public class Loader {
    private Loader() {}

    public Stocks load() {
      final DynamoDBMapper mapper = DynamoMapperFactory.INSTANCE.createMapper();
      // An empty scan expression reads every item. The paginated list fetches further result pages
      // as the loop advances, so network calls also happen during iteration.
      final PaginatedScanList<StocksPage> pages = mapper.scan(StocksPage.class, new DynamoDBScanExpression());
      final Stocks stocks = new Stocks();
      for (final StocksPage page: pages)
        stocks.appendPage(page);
      return stocks;
    }
  }
}
