/*
 * Maps the LiveUserDatum model onto a Realm table of 21 columns: twenty nullable string columns
 * plus one link to a ProfilePictures row. The static methods do four jobs: build the schema (Z),
 * resolve column indices (a_2), copy objects in (W, then V), and bulk-insert them without creating
 * wrapper objects (b0, c0). Y copies managed objects back out to plain ones. A g2 instance wraps
 * one row: d0 fills the thread-local object context, realm$injectObjectContext binds a and b from
 * it, and every getter and setter then works on that row through the column indices in a. Each
 * writer creates and caches the owning row before it handles the ProfilePictures link, so the
 * owner is already in the cache when the nested object is processed.
 */
package io.realm;

import com.torritra.models.statecall.offline.ProfilePictures;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for LiveUserDatum.
 */
@SuppressWarnings("all")
public class g2 extends com.torritra.models.statecall.LiveUserDatum
    implements RealmObjectProxy, h2 {

  /**
   * Schema description of the table, built once by Z when the class is initialised; a0 hands out
   * this same instance every time.
   */
  private static final OsObjectSchemaInfo c = Z();

  /**
   * Column indices for this object's table. The field is null until realm$injectObjectContext
   * copies it from the thread-local context; after that, every getter and setter reads its column
   * index from here.
   */
  private a_2 a;
  /**
   * Binds this object to its Realm and row and carries the construction flags. It stays null until
   * realm$injectObjectContext runs, and that method returns early once it is set, so the binding
   * happens at most once per instance.
   */
  private ProxyState<com.torritra.models.statecall.LiveUserDatum> b;

  /**
   * Within this class only d0 calls this constructor, and only after filling the thread-local
   * context. b must already be set by realm$injectObjectContext when this body runs, or the call
   * throws NullPointerException. Marking construction finished switches every setter from its
   * construction branch to its managed-write branch.
   */
  g2() {
    b.setConstructionFinished();
  }

  /**
   * Inserts a new row for an object that is not yet stored in this Realm and returns the managed
   * object for it. A cache hit returns the copy made earlier in the same operation, so an object
   * met twice yields one row. All string columns go into one OsObjectBuilder and are written in a
   * single insert. The link column v is handled afterwards because its target may need copying
   * first. update is only passed on to the nested s4.W call; flags goes to both the builder and
   * s4.W.
   */
  public static com.torritra.models.statecall.LiveUserDatum V(Realm realm,
      a_2 columnInfo, com.torritra.models.statecall.LiveUserDatum newObject,
      boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (com.torritra.models.statecall.LiveUserDatum) cachedRealmObject;
    }

    Table table = realm.getTable(com.torritra.models.statecall.LiveUserDatum.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.f, newObject.realmGet$id());
    // Each addString pairs a column index from columnInfo with the matching getter on newObject;
    // null values are handed over unchanged, and the schema declares every string column nullable.
    builder.addString(columnInfo.g, newObject.realmGet$channelUserToken());
    builder.addString(columnInfo.h, newObject.realmGet$channelUserScreenShareToken());
    builder.addString(columnInfo.i, newObject.realmGet$channelUserTokenExpiryMilli());
    builder.addString(columnInfo.j, newObject.realmGet$isActive());
    builder.addString(columnInfo.k, newObject.realmGet$isScreenShare());
    builder.addString(columnInfo.l, newObject.realmGet$roomId());
    builder.addString(columnInfo.m, newObject.realmGet$userId());
    builder.addString(columnInfo.n, newObject.realmGet$agoraJoinId());
    builder.addString(columnInfo.o, newObject.realmGet$roomChannelId());
    builder.addString(columnInfo.p, newObject.realmGet$userJoinAs());
    builder.addString(columnInfo.q, newObject.realmGet$avStatus());
    builder.addString(columnInfo.r, newObject.realmGet$raiseHandStatus());
    builder.addString(columnInfo.s, newObject.realmGet$roomChannelUserId());
    builder.addString(columnInfo.t, newObject.realmGet$firstName());
    builder.addString(columnInfo.u, newObject.realmGet$lastName());
    builder.addString(columnInfo.w, newObject.realmGet$organisationName());
    builder.addString(columnInfo.x, newObject.realmGet$designation());
    builder.addString(columnInfo.y, newObject.realmGet$channelStartMilli());
    builder.addString(columnInfo.z, newObject.realmGet$channelExipryMilli());

    // Create the underlying object and cache it before setting any object references
    Row row = builder.createNewObject();
    // d0 wraps the freshly inserted row in a g2 bound to this realm, with default values refused,
    // so the values written by the builder stay as they are.
    g2 realmObjectCopy = d0(realm, row);
    // Caching before the link is handled means a nested copy that leads back to newObject finds
    // this object instead of inserting a second row for it.
    cache.put(newObject, realmObjectCopy);

    // Finally set the object reference fields
    com.torritra.models.statecall.offline.ProfilePictures profilePicturesObj = newObject.realmGet$profilePictures();
    // The object is fully constructed by now, so realmSet$profilePictures takes its managed
    // branch, and a null source link clears column v.
    if (profilePicturesObj == null) {
      realmObjectCopy.realmSet$profilePictures(null);
    } else {
      // Looks for a ProfilePictures already copied earlier in this operation; the cast relies on
      // the cache holding a ProfilePictures value under each ProfilePictures key.
      com.torritra.models.statecall.offline.ProfilePictures cacheprofilePictures = (com.torritra.models.statecall.offline.ProfilePictures) cache.get(profilePicturesObj);
      if (cacheprofilePictures != null) {
        realmObjectCopy.realmSet$profilePictures(cacheprofilePictures);
      } else {
        // Otherwise the nested object goes to s4.W together with the ProfilePictures column info
        // from the schema, the same cache, the update flag and the import flags; whatever it
        // returns is linked.
        realmObjectCopy.realmSet$profilePictures(s4.W(realm, (s4.a_2) realm.getSchema().getColumnInfo(com.torritra.models.statecall.offline.ProfilePictures.class), profilePicturesObj, update, cache, flags));
      }
    }

    // On this path the result is always the new g2, never newObject itself.
    return realmObjectCopy;
  }

  /**
   * Entry point for copying one LiveUserDatum into realm. There are three outcomes. An object
   * already stored in a Realm at the same path is returned unchanged. A copy already made in this
   * operation is returned from the cache. Anything else goes to V, which inserts a new row.
   */
  public static com.torritra.models.statecall.LiveUserDatum W(Realm realm,
      a_2 columnInfo, com.torritra.models.statecall.LiveUserDatum object,
      boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      // A wrapper whose state holds no Realm is handled like a plain object and goes straight to
      // the cache lookup.
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // Objects from a Realm instance on another thread are rejected with
        // IllegalArgumentException before anything is written; the check compares the two
        // instances' thread ids.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // A matching path means the object already lives in the target file. A managed object from
        // a different file on the same thread falls through and is copied: an object stored at
        // path B, copied into a Realm at path A, reaches V and gets a new row in A.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // If the same unmanaged instance is passed again with the same cache, this returns the first
    // copy instead of inserting another row.
    Object cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (com.torritra.models.statecall.LiveUserDatum) cachedRealmObject;
    }

    return V(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Resolves the LiveUserDatum column indices from the given schema; each call builds a new a_2.
   */
  public static a_2 X(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * Copies a managed object into a new plain LiveUserDatum field by field. currentDepth and
   * maxDepth bound only how far the link chain is followed. The cache maps each source object to
   * its copy and the shallowest depth at which that copy was filled, so one source yields one copy
   * for the whole call tree. A null input, or a depth beyond maxDepth, returns null.
   */
  public static com.torritra.models.statecall.LiveUserDatum Y(com.torritra.models.statecall.LiveUserDatum realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    com.torritra.models.statecall.LiveUserDatum unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new com.torritra.models.statecall.LiveUserDatum();
      // The entry is recorded before any field is filled, so a chain of links that returns to this
      // object finds the entry instead of recursing without end.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (com.torritra.models.statecall.LiveUserDatum) cachedObject.object;
      }
      // Worked case: a copy first made at depth 2 and met again at depth 1 is refilled here with
      // minDepth lowered to 1, so its link is followed from depth 2 instead of 3. If it is met
      // again at depth 3, the branch above returns it unchanged.
      unmanagedObject = (com.torritra.models.statecall.LiveUserDatum) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // String fields are copied regardless of depth. Only the link uses currentDepth + 1: with
    // maxDepth 0, the top call runs at depth 0 and passes depth 1 to s4.Y for profilePictures.
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$channelUserToken(realmObject.realmGet$channelUserToken());
    unmanagedObject.realmSet$channelUserScreenShareToken(realmObject.realmGet$channelUserScreenShareToken());
    unmanagedObject.realmSet$channelUserTokenExpiryMilli(realmObject.realmGet$channelUserTokenExpiryMilli());
    unmanagedObject.realmSet$isActive(realmObject.realmGet$isActive());
    unmanagedObject.realmSet$isScreenShare(realmObject.realmGet$isScreenShare());
    unmanagedObject.realmSet$roomId(realmObject.realmGet$roomId());
    unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
    unmanagedObject.realmSet$agoraJoinId(realmObject.realmGet$agoraJoinId());
    unmanagedObject.realmSet$roomChannelId(realmObject.realmGet$roomChannelId());
    unmanagedObject.realmSet$userJoinAs(realmObject.realmGet$userJoinAs());
    unmanagedObject.realmSet$avStatus(realmObject.realmGet$avStatus());
    unmanagedObject.realmSet$raiseHandStatus(realmObject.realmGet$raiseHandStatus());
    unmanagedObject.realmSet$roomChannelUserId(realmObject.realmGet$roomChannelUserId());
    unmanagedObject.realmSet$firstName(realmObject.realmGet$firstName());
    unmanagedObject.realmSet$lastName(realmObject.realmGet$lastName());

    // Deep copy of profilePictures
    unmanagedObject.realmSet$profilePictures(s4.Y(realmObject.realmGet$profilePictures(), currentDepth + 1, maxDepth, cache));
    unmanagedObject.realmSet$organisationName(realmObject.realmGet$organisationName());
    unmanagedObject.realmSet$designation(realmObject.realmGet$designation());
    unmanagedObject.realmSet$channelStartMilli(realmObject.realmGet$channelStartMilli());
    unmanagedObject.realmSet$channelExipryMilli(realmObject.realmGet$channelExipryMilli());

    return unmanagedObject;
  }

  /**
   * Declares the table with class name LiveUserDatum, 21 persisted properties and no computed
   * ones. Every string property is added with primary key, indexed and required all false, so no
   * column is a key or an index and each accepts null. a_2 looks columns up by name, not position.
   * Adding a property means changing the count here, super(21) in a_2, the a_2 fields and its copy
   * method together.
   */
  private static OsObjectSchemaInfo Z() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LiveUserDatum", 21, 0);
    // Fields such as isActive, isScreenShare and the ...Milli values are declared as STRING like
    // the rest, so they are stored and returned as text with no conversion in this class.
    builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("channelUserToken", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("channelUserScreenShareToken", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("channelUserTokenExpiryMilli", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("isActive", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("isScreenShare", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("roomId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("userId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("agoraJoinId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("roomChannelId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("userJoinAs", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("avStatus", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("raiseHandStatus", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("roomChannelUserId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("firstName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("lastName", RealmFieldType.STRING, false, false, false);
    // The only link property: it points at rows of ProfilePictures, and as an OBJECT link it may
    // be null.
    builder.addPersistedLinkProperty("profilePictures", RealmFieldType.OBJECT, "ProfilePictures");
    builder.addPersistedProperty("organisationName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("designation", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("channelStartMilli", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("channelExipryMilli", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  /**
   * Returns the shared schema from c.
   */
  public static OsObjectSchemaInfo a0() {
    return c;
  }

  /**
   * Inserts one object as a new row through the native table calls without creating a wrapper
   * object, and returns the row index. An object already stored in a Realm at the same path
   * returns its existing index and nothing is written. Unlike c0, this method does not first look
   * the object itself up in the cache, so passing the same unmanaged instance twice inserts two
   * rows.
   */
  public static long b0(Realm realm, com.torritra.models.statecall.LiveUserDatum object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(com.torritra.models.statecall.LiveUserDatum.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.torritra.models.statecall.LiveUserDatum.class);
    // createRow appends an empty row. Its index goes into the cache before any column is written,
    // so a link path that comes back to this object reuses rowIndex.
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    String realmGet$id = object.realmGet$id();
    // Null getter values are written explicitly with nativeSetNull. This null-or-string pattern
    // repeats for all twenty string columns, each with its own index from columnInfo.
    if (realmGet$id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$id, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
    }
    String realmGet$channelUserToken = object.realmGet$channelUserToken();
    if (realmGet$channelUserToken != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$channelUserToken, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    String realmGet$channelUserScreenShareToken = object.realmGet$channelUserScreenShareToken();
    if (realmGet$channelUserScreenShareToken != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$channelUserScreenShareToken, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    String realmGet$channelUserTokenExpiryMilli = object.realmGet$channelUserTokenExpiryMilli();
    if (realmGet$channelUserTokenExpiryMilli != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$channelUserTokenExpiryMilli, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
    }
    String realmGet$isActive = object.realmGet$isActive();
    if (realmGet$isActive != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$isActive, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    String realmGet$isScreenShare = object.realmGet$isScreenShare();
    if (realmGet$isScreenShare != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$isScreenShare, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    String realmGet$roomId = object.realmGet$roomId();
    if (realmGet$roomId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$roomId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
    }
    String realmGet$userId = object.realmGet$userId();
    if (realmGet$userId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$userId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
    }
    String realmGet$agoraJoinId = object.realmGet$agoraJoinId();
    if (realmGet$agoraJoinId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$agoraJoinId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
    }
    String realmGet$roomChannelId = object.realmGet$roomChannelId();
    if (realmGet$roomChannelId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$roomChannelId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
    }
    String realmGet$userJoinAs = object.realmGet$userJoinAs();
    if (realmGet$userJoinAs != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$userJoinAs, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
    }
    String realmGet$avStatus = object.realmGet$avStatus();
    if (realmGet$avStatus != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$avStatus, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
    }
    String realmGet$raiseHandStatus = object.realmGet$raiseHandStatus();
    if (realmGet$raiseHandStatus != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$raiseHandStatus, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
    }
    String realmGet$roomChannelUserId = object.realmGet$roomChannelUserId();
    if (realmGet$roomChannelUserId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$roomChannelUserId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
    }
    String realmGet$firstName = object.realmGet$firstName();
    if (realmGet$firstName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$firstName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
    }
    String realmGet$lastName = object.realmGet$lastName();
    if (realmGet$lastName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$lastName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
    }

    com.torritra.models.statecall.offline.ProfilePictures profilePictures = object.realmGet$profilePictures();
    // Link column v: null clears the link. Otherwise the target's row index comes from the cache,
    // or from inserting the target first with s4.b0, and that index is written into v. Two objects
    // sharing one cached ProfilePictures therefore link to the same row.
    if (profilePictures != null) {
      Long cacheprofilePictures = cache.get(profilePictures);
      if (cacheprofilePictures == null) {
        cacheprofilePictures = s4.b0(realm, profilePictures, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.v, rowIndex, cacheprofilePictures, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.v, rowIndex);
    }
    String realmGet$organisationName = object.realmGet$organisationName();
    if (realmGet$organisationName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$organisationName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
    }
    String realmGet$designation = object.realmGet$designation();
    if (realmGet$designation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$designation, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
    }
    String realmGet$channelStartMilli = object.realmGet$channelStartMilli();
    if (realmGet$channelStartMilli != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$channelStartMilli, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
    }
    String realmGet$channelExipryMilli = object.realmGet$channelExipryMilli();
    if (realmGet$channelExipryMilli != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$channelExipryMilli, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Bulk form of b0 for an iterator of LiveUserDatum objects sharing one cache. The table pointer
   * and column info are looked up once for the whole loop, and an empty iterator writes nothing.
   * Every element must be a LiveUserDatum, or the cast in the loop throws ClassCastException.
   */
  public static void c0(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(com.torritra.models.statecall.LiveUserDatum.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.torritra.models.statecall.LiveUserDatum.class);
    com.torritra.models.statecall.LiveUserDatum object = null;
    while (objects.hasNext()) {
      object = (com.torritra.models.statecall.LiveUserDatum) objects.next();
      // Objects already cached are skipped, whether they were written earlier in this loop or as a
      // link target, so a duplicate element produces one row.
      if(cache.containsKey(object)) {
          continue;
      }
      // A managed object from the same path is recorded with its existing row index and left
      // unchanged; later links to it in this batch point at that row.
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
      }
      long rowIndex = OsObject.createRow(table);
      cache.put(object, rowIndex);
      // The getters are called through the h2 type; the null-or-string writes that follow match b0
      // column for column.
      String realmGet$id = ((h2) object).realmGet$id();
      if (realmGet$id != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$id, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
      }
      String realmGet$channelUserToken = ((h2) object).realmGet$channelUserToken();
      if (realmGet$channelUserToken != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$channelUserToken, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
      }
      String realmGet$channelUserScreenShareToken = ((h2) object).realmGet$channelUserScreenShareToken();
      if (realmGet$channelUserScreenShareToken != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$channelUserScreenShareToken, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
      }
      String realmGet$channelUserTokenExpiryMilli = ((h2) object).realmGet$channelUserTokenExpiryMilli();
      if (realmGet$channelUserTokenExpiryMilli != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$channelUserTokenExpiryMilli, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
      }
      String realmGet$isActive = ((h2) object).realmGet$isActive();
      if (realmGet$isActive != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$isActive, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
      }
      String realmGet$isScreenShare = ((h2) object).realmGet$isScreenShare();
      if (realmGet$isScreenShare != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$isScreenShare, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
      }
      String realmGet$roomId = ((h2) object).realmGet$roomId();
      if (realmGet$roomId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$roomId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
      }
      String realmGet$userId = ((h2) object).realmGet$userId();
      if (realmGet$userId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$userId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
      }
      String realmGet$agoraJoinId = ((h2) object).realmGet$agoraJoinId();
      if (realmGet$agoraJoinId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$agoraJoinId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
      }
      String realmGet$roomChannelId = ((h2) object).realmGet$roomChannelId();
      if (realmGet$roomChannelId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$roomChannelId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
      }
      String realmGet$userJoinAs = ((h2) object).realmGet$userJoinAs();
      if (realmGet$userJoinAs != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$userJoinAs, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
      }
      String realmGet$avStatus = ((h2) object).realmGet$avStatus();
      if (realmGet$avStatus != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$avStatus, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
      }
      String realmGet$raiseHandStatus = ((h2) object).realmGet$raiseHandStatus();
      if (realmGet$raiseHandStatus != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$raiseHandStatus, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
      }
      String realmGet$roomChannelUserId = ((h2) object).realmGet$roomChannelUserId();
      if (realmGet$roomChannelUserId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$roomChannelUserId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
      }
      String realmGet$firstName = ((h2) object).realmGet$firstName();
      if (realmGet$firstName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$firstName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
      }
      String realmGet$lastName = ((h2) object).realmGet$lastName();
      if (realmGet$lastName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$lastName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
      }

      // Same link handling as b0: the cached target index or a fresh insert through s4.b0, written
      // into column v.
      com.torritra.models.statecall.offline.ProfilePictures profilePictures = ((h2) object).realmGet$profilePictures();
      if (profilePictures != null) {
        Long cacheprofilePictures = cache.get(profilePictures);
        if (cacheprofilePictures == null) {
          cacheprofilePictures = s4.b0(realm, profilePictures, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.v, rowIndex, cacheprofilePictures, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.v, rowIndex);
      }
      String realmGet$organisationName = ((h2) object).realmGet$organisationName();
      if (realmGet$organisationName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$organisationName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
      }
      String realmGet$designation = ((h2) object).realmGet$designation();
      if (realmGet$designation != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$designation, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
      }
      String realmGet$channelStartMilli = ((h2) object).realmGet$channelStartMilli();
      if (realmGet$channelStartMilli != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$channelStartMilli, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
      }
      String realmGet$channelExipryMilli = ((h2) object).realmGet$channelExipryMilli();
      if (realmGet$channelExipryMilli != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$channelExipryMilli, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
      }
    }
  }

  /**
   * Builds the wrapper for an existing row. The thread-local context is filled with the realm, the
   * row, the LiveUserDatum column info, acceptDefaultValue false and an empty excluded-field list.
   * realmSet$injectObjectContext must read this before the constructor body runs. The context is
   * cleared right after construction so a later construction on this thread cannot pick up this
   * row. Because acceptDefaultValue is false, setter calls made before construction finishes
   * return without writing.
   */
  private static g2 d0(BaseRealm realm, Row row) {
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.torritra.models.statecall.LiveUserDatum.class), false, Collections.emptyList());
    g2 obj = new g2();
    objectContext.clear();
    return obj;
  }

  /**
   * Exposes b, which is null until realm$injectObjectContext has run.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return b;
  }

  /**
   * Fills a and b from the thread-local context that d0 sets. The early return keeps a second call
   * from rebinding an object that already has a row. The acceptDefaultValue flag and the excluded
   * fields are stored so the setters can consult them while construction is unfinished.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.b != null) {
      return;
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    this.a = (a_2) objectContext.getColumnInfo();
    this.b = new ProxyState<com.torritra.models.statecall.LiveUserDatum>(this);
    b.setRealm$realm(objectContext.getRealm());
    b.setRow$realm(objectContext.getRow());
    b.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
    b.setExcludeFields$realm(objectContext.getExcludeFields());
  }

  /**
   * Two instances are equal when they have the same class, a Realm file at the same path, the same
   * table name and the same row index, even if they are separate objects. A plain LiveUserDatum
   * never equals a g2 because getClass differs. A null path or table name matches only another
   * null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    g2 aLiveUserDatum = (g2)o;

    String path = b.getRealm$realm().getPath();
    String otherPath = aLiveUserDatum.b.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = b.getRow$realm().getTable().getName();
    String otherTableName = aLiveUserDatum.b.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    return b.getRow$realm().getIndex() == aLiveUserDatum.b.getRow$realm().getIndex();
  }

  /**
   * Combines the same three values that equals compares with the 17/31 scheme, so equal objects
   * hash alike. The row index is folded from 64 to 32 bits by XOR with its upper half: for
   * rowIndex 5 that term is 5, and for rowIndex 4294967297 (2^32 + 1) it is (int) (4294967297 ^ 1)
   * = (int) 4294967296 = 0. A null path or table name contributes 0 for its term.
   */
  @Override
  public int hashCode() {
    String path = b.getRealm$realm().getPath();
    String tableName = b.getRow$realm().getTable().getName();
    long rowIndex = b.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((path != null) ? path.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Reads column n of the bound row after checkIfValid, which throws if the Realm is closed or
   * used from a thread other than its own. A null column returns null.
   */
  @Override
  public String realmGet$agoraJoinId() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.n);
  }

  /**
   * Reads column q after the same validity check; the stored text comes back unchanged, null
   * included.
   */
  @Override
  public String realmGet$avStatus() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.q);
  }

  /**
   * Reads column z, the last string column in schema order, after the validity check.
   */
  @Override
  public String realmGet$channelExipryMilli() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.z);
  }

  /**
   * Reads column y after the validity check; the value is text, not a number, since the schema
   * declares it STRING.
   */
  @Override
  public String realmGet$channelStartMilli() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.y);
  }

  /**
   * Reads column h after the validity check; null when nothing was stored.
   */
  @Override
  public String realmGet$channelUserScreenShareToken() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.h);
  }

  /**
   * Reads column g after the validity check; the value always comes from the row, so changes by
   * other writes to this row show up on the next call.
   */
  @Override
  public String realmGet$channelUserToken() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.g);
  }

  /**
   * Reads column i after the validity check; the value is stored as STRING and returned without
   * parsing.
   */
  @Override
  public String realmGet$channelUserTokenExpiryMilli() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.i);
  }

  /**
   * Reads column x after the validity check; null stays null.
   */
  @Override
  public String realmGet$designation() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.x);
  }

  /**
   * Reads column t after the validity check; toString also calls this.
   */
  @Override
  public String realmGet$firstName() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.t);
  }

  /**
   * Reads column f after the validity check. id is an ordinary nullable column, not a primary key,
   * so several rows may hold the same value.
   */
  @Override
  public String realmGet$id() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.f);
  }

  /**
   * Reads column j after the validity check; the value is text, so no boolean conversion happens
   * here.
   */
  @Override
  public String realmGet$isActive() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.j);
  }

  /**
   * Reads column k after the validity check; as with column j, the result is the raw stored
   * string.
   */
  @Override
  public String realmGet$isScreenShare() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.k);
  }

  /**
   * Reads column u after the validity check; null when unset.
   */
  @Override
  public String realmGet$lastName() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.u);
  }

  /**
   * Reads column w after the validity check.
   */
  @Override
  public String realmGet$organisationName() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.w);
  }

  /**
   * A null link returns null. Otherwise the target row index from column v is resolved through the
   * Realm into a ProfilePictures object, with acceptDefaultValue false and no excluded fields.
   */
  @Override
  public ProfilePictures realmGet$profilePictures() {
    b.getRealm$realm().checkIfValid();
    if (b.getRow$realm().isNullLink(a.v)) {
      return null;
    }
    return b.getRealm$realm().get(ProfilePictures.class, b.getRow$realm().getLink(a.v), false, Collections.emptyList());
  }

  /**
   * Reads column r after the validity check; the raw stored string comes back unchanged.
   */
  @Override
  public String realmGet$raiseHandStatus() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.r);
  }

  /**
   * Reads column o after the validity check; null stays null.
   */
  @Override
  public String realmGet$roomChannelId() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.o);
  }

  /**
   * Reads column s after the validity check.
   */
  @Override
  public String realmGet$roomChannelUserId() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.s);
  }

  /**
   * Reads column l after the validity check; the value is text with no conversion.
   */
  @Override
  public String realmGet$roomId() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.l);
  }

  /**
   * Reads column m after the validity check; null when unset.
   */
  @Override
  public String realmGet$userId() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.m);
  }

  /**
   * Reads column p after the validity check; the raw stored string is returned.
   */
  @Override
  public String realmGet$userJoinAs() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.p);
  }

  /**
   * Every string setter follows this shape. While the object is under construction, it writes only
   * if default values are accepted, going through the table with the row index. Once construction
   * is finished, it checks validity and writes through the row, and null clears the column.
   */
  @Override
  public void realmSet$agoraJoinId(String value) {
    if (b.isUnderConstruction()) {
      // Values assigned before construction finishes are dropped here; d0 always passes
      // acceptDefaultValue false, so such assignments never overwrite the row it wraps.
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.n, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.n, row.getIndex(), value, true);
      return;
    }
    // As with any change to a managed Realm object, the writes below must happen inside a write
    // transaction.
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.n);
      return;
    }
    b.getRow$realm().setString(a.n, value);
  }

  /**
   * Writes column q, with the same construction gate and null handling as the setter for column n.
   */
  @Override
  public void realmSet$avStatus(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.q, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.q, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.q);
      return;
    }
    b.getRow$realm().setString(a.q, value);
  }

  /**
   * Writes column z; null clears it, and nothing is written while construction is unfinished and
   * defaults are refused.
   */
  @Override
  public void realmSet$channelExipryMilli(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.z, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.z, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.z);
      return;
    }
    b.getRow$realm().setString(a.z, value);
  }

  /**
   * Writes column y; the value is stored as given, with no check that it is numeric.
   */
  @Override
  public void realmSet$channelStartMilli(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.y, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.y, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.y);
      return;
    }
    b.getRow$realm().setString(a.y, value);
  }

  /**
   * Writes column h, following the same two branches as the other string setters.
   */
  @Override
  public void realmSet$channelUserScreenShareToken(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.h, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.h, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.h);
      return;
    }
    b.getRow$realm().setString(a.h, value);
  }

  /**
   * Writes column g; on a managed object the change goes straight to the bound row.
   */
  @Override
  public void realmSet$channelUserToken(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.g, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.g, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.g);
      return;
    }
    b.getRow$realm().setString(a.g, value);
  }

  /**
   * Writes column i; text is stored as is, and null clears the column.
   */
  @Override
  public void realmSet$channelUserTokenExpiryMilli(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.i, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.i, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.i);
      return;
    }
    b.getRow$realm().setString(a.i, value);
  }

  /**
   * Writes column x with the same construction gate and validity check.
   */
  @Override
  public void realmSet$designation(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.x, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.x, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.x);
      return;
    }
    b.getRow$realm().setString(a.x, value);
  }

  /**
   * Writes column t; null clears the column.
   */
  @Override
  public void realmSet$firstName(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.t, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.t, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.t);
      return;
    }
    b.getRow$realm().setString(a.t, value);
  }

  /**
   * Writes column f. Because id is not a primary key, setting it neither moves nor merges the row,
   * and two rows may end up with the same value.
   */
  @Override
  public void realmSet$id(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.f, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.f, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.f);
      return;
    }
    b.getRow$realm().setString(a.f, value);
  }

  /**
   * Writes column j; any string is accepted, since the column is plain text.
   */
  @Override
  public void realmSet$isActive(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.j, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.j, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.j);
      return;
    }
    b.getRow$realm().setString(a.j, value);
  }

  /**
   * Writes column k, with the same rules as column j.
   */
  @Override
  public void realmSet$isScreenShare(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.k, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.k, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.k);
      return;
    }
    b.getRow$realm().setString(a.k, value);
  }

  /**
   * Writes column u; null clears it.
   */
  @Override
  public void realmSet$lastName(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.u, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.u, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.u);
      return;
    }
    b.getRow$realm().setString(a.u, value);
  }

  /**
   * Writes column w following the shared setter pattern.
   */
  @Override
  public void realmSet$organisationName(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.w, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.w, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.w);
      return;
    }
    b.getRow$realm().setString(a.w, value);
  }

  /**
   * Link setter, with three differences from the string setters. During construction it also
   * honours the excluded-field list. It copies an unmanaged value into the Realm before linking.
   * And null clears the link with nullifyLink rather than setNull.
   */
  @Override
  public void realmSet$profilePictures(ProfilePictures value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      // The excluded list comes from the context; d0 passes an empty list, so objects it builds
      // never skip this field here.
      if (b.getExcludeFields$realm().contains("profilePictures")) {
        return;
      }
      // Unmanaged values are copied into the Realm before linking
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) b.getRealm$realm()).copyToRealm(value);
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.nullifyLink(a.v);
        return;
      }
      // checkValidObject validates value before its row index is read, and the cast then requires
      // value to be a RealmObjectProxy.
      b.checkValidObject(value);
      row.getTable().setLink(a.v, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
      return;
    }
    // No copyToRealm happens in this branch, unlike the construction branch, so value is expected
    // to be a managed object already.
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().nullifyLink(a.v);
      return;
    }
    b.checkValidObject(value);
    b.getRow$realm().setLink(a.v, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
  }

  /**
   * Writes column r following the shared setter pattern.
   */
  @Override
  public void realmSet$raiseHandStatus(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.r, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.r, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.r);
      return;
    }
    b.getRow$realm().setString(a.r, value);
  }

  /**
   * Writes column o; null clears the column.
   */
  @Override
  public void realmSet$roomChannelId(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.o, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.o, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.o);
      return;
    }
    b.getRow$realm().setString(a.o, value);
  }

  /**
   * Writes column s with the same construction gate and validity check.
   */
  @Override
  public void realmSet$roomChannelUserId(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.s, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.s, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.s);
      return;
    }
    b.getRow$realm().setString(a.s, value);
  }

  /**
   * Writes column l; text is stored as given.
   */
  @Override
  public void realmSet$roomId(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.l, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.l, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.l);
      return;
    }
    b.getRow$realm().setString(a.l, value);
  }

  /**
   * Writes column m; null clears it.
   */
  @Override
  public void realmSet$userId(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.m, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.m, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.m);
      return;
    }
    b.getRow$realm().setString(a.m, value);
  }

  /**
   * Writes column p, the last of the string setters, with the same two branches.
   */
  @Override
  public void realmSet$userJoinAs(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.p, row.getIndex(), true);
        return;
      }
      row.getTable().setString(a.p, row.getIndex(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.p);
      return;
    }
    b.getRow$realm().setString(a.p, value);
  }

  @SuppressWarnings("ArrayToString")
  public String toString() {
    // RealmObject.isValid is false for a deleted row or a closed Realm, and then only "Invalid
    // object" is returned, without touching the row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Each field appears as {name:value}, separated by commas inside "LiveUserDatum = proxy[...]",
    // with null printed as null. The link is shown only as the word ProfilePictures when set, so
    // printing never walks into the linked row. For example, an object with only id "7" set prints
    // as LiveUserDatum = proxy[{id:7},{channelUserToken:null},...].
    StringBuilder stringBuilder = new StringBuilder("LiveUserDatum = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{channelUserToken:");
    stringBuilder.append(realmGet$channelUserToken() != null ? realmGet$channelUserToken() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{channelUserScreenShareToken:");
    stringBuilder.append(realmGet$channelUserScreenShareToken() != null ? realmGet$channelUserScreenShareToken() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{channelUserTokenExpiryMilli:");
    stringBuilder.append(realmGet$channelUserTokenExpiryMilli() != null ? realmGet$channelUserTokenExpiryMilli() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isActive:");
    stringBuilder.append(realmGet$isActive() != null ? realmGet$isActive() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isScreenShare:");
    stringBuilder.append(realmGet$isScreenShare() != null ? realmGet$isScreenShare() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{roomId:");
    stringBuilder.append(realmGet$roomId() != null ? realmGet$roomId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userId:");
    stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{agoraJoinId:");
    stringBuilder.append(realmGet$agoraJoinId() != null ? realmGet$agoraJoinId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{roomChannelId:");
    stringBuilder.append(realmGet$roomChannelId() != null ? realmGet$roomChannelId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userJoinAs:");
    stringBuilder.append(realmGet$userJoinAs() != null ? realmGet$userJoinAs() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{avStatus:");
    stringBuilder.append(realmGet$avStatus() != null ? realmGet$avStatus() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{raiseHandStatus:");
    stringBuilder.append(realmGet$raiseHandStatus() != null ? realmGet$raiseHandStatus() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{roomChannelUserId:");
    stringBuilder.append(realmGet$roomChannelUserId() != null ? realmGet$roomChannelUserId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{firstName:");
    stringBuilder.append(realmGet$firstName() != null ? realmGet$firstName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastName:");
    stringBuilder.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{profilePictures:");
    stringBuilder.append(realmGet$profilePictures() != null ? "ProfilePictures" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{organisationName:");
    stringBuilder.append(realmGet$organisationName() != null ? realmGet$organisationName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{designation:");
    stringBuilder.append(realmGet$designation() != null ? realmGet$designation() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{channelStartMilli:");
    stringBuilder.append(realmGet$channelStartMilli() != null ? realmGet$channelStartMilli() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{channelExipryMilli:");
    stringBuilder.append(realmGet$channelExipryMilli() != null ? realmGet$channelExipryMilli() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Holds each LiveUserDatum property's column index, found by property name in the schema, so the
   * indices are correct whatever physical order the table has. X creates instances. The static
   * writers read an instance as columnInfo, and each g2 reads its own through field a.
   */
  static final class a_2 extends ColumnInfo {
    // Column indices f..z follow the schema order: id, channelUserToken, channelUserScreenShareToken,
    // channelUserTokenExpiryMilli, isActive, isScreenShare, roomId, userId, agoraJoinId, roomChannelId,
    // userJoinAs, avStatus, raiseHandStatus, roomChannelUserId, firstName, lastName, profilePictures,
    // organisationName, designation, channelStartMilli, channelExipryMilli
    long f;
    long g;
    long h;
    long i;
    long j;
    long k;
    long l;
    long m;
    long n;
    long o;
    long p;
    long q;
    long r;
    long s;
    long t;
    long u;
    /**
     * v is the only link column; every other index here belongs to a string column.
     */
    long v;
    long w;
    long x;
    long y;
    long z;
    // Highest column index of the table
    long e;

    /**
     * super(21) sizes the map for the 21 properties registered below. Each addColumnDetails call
     * passes the Java field name and the schema name, which are identical here, and returns that
     * column's index. The schema must contain a class named LiveUserDatum, since it is looked up
     * by that name.
     */
    a_2(OsSchemaInfo schemaInfo) {
      super(21);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LiveUserDatum");
      this.f = addColumnDetails("id", "id", objectSchemaInfo);
      this.g = addColumnDetails("channelUserToken", "channelUserToken", objectSchemaInfo);
      this.h = addColumnDetails("channelUserScreenShareToken", "channelUserScreenShareToken", objectSchemaInfo);
      this.i = addColumnDetails("channelUserTokenExpiryMilli", "channelUserTokenExpiryMilli", objectSchemaInfo);
      this.j = addColumnDetails("isActive", "isActive", objectSchemaInfo);
      this.k = addColumnDetails("isScreenShare", "isScreenShare", objectSchemaInfo);
      this.l = addColumnDetails("roomId", "roomId", objectSchemaInfo);
      this.m = addColumnDetails("userId", "userId", objectSchemaInfo);
      this.n = addColumnDetails("agoraJoinId", "agoraJoinId", objectSchemaInfo);
      this.o = addColumnDetails("roomChannelId", "roomChannelId", objectSchemaInfo);
      this.p = addColumnDetails("userJoinAs", "userJoinAs", objectSchemaInfo);
      this.q = addColumnDetails("avStatus", "avStatus", objectSchemaInfo);
      this.r = addColumnDetails("raiseHandStatus", "raiseHandStatus", objectSchemaInfo);
      this.s = addColumnDetails("roomChannelUserId", "roomChannelUserId", objectSchemaInfo);
      this.t = addColumnDetails("firstName", "firstName", objectSchemaInfo);
      this.u = addColumnDetails("lastName", "lastName", objectSchemaInfo);
      this.v = addColumnDetails("profilePictures", "profilePictures", objectSchemaInfo);
      this.w = addColumnDetails("organisationName", "organisationName", objectSchemaInfo);
      this.x = addColumnDetails("designation", "designation", objectSchemaInfo);
      this.y = addColumnDetails("channelStartMilli", "channelStartMilli", objectSchemaInfo);
      this.z = addColumnDetails("channelExipryMilli", "channelExipryMilli", objectSchemaInfo);
      this.e = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Copies every column index and e from src to dst. Both must be a_2 instances, or the casts
     * throw ClassCastException. A column field added to the class must also be copied here, or dst
     * keeps its old index for it.
     */
    @SuppressWarnings("ArrayToString")
    @Override
    protected final void copy(ColumnInfo src, ColumnInfo dst) {
      final a_2 src1 = (a_2) src;
      final a_2 dst1 = (a_2) dst;
      dst1.f = src1.f;
      dst1.g = src1.g;
      dst1.h = src1.h;
      dst1.i = src1.i;
      dst1.j = src1.j;
      dst1.k = src1.k;
      dst1.l = src1.l;
      dst1.m = src1.m;
      dst1.n = src1.n;
      dst1.o = src1.o;
      dst1.p = src1.p;
      dst1.q = src1.q;
      dst1.r = src1.r;
      dst1.s = src1.s;
      dst1.t = src1.t;
      dst1.u = src1.u;
      dst1.v = src1.v;
      dst1.w = src1.w;
      dst1.x = src1.x;
      dst1.y = src1.y;
      dst1.z = src1.z;
      dst1.e = src1.e;
    }
  }
}
