/*
 * Maps RoomList objects onto a Realm table of 18 nullable string columns plus one list of
 * ModeratorDatum links. The table is declared by Z, and its column keys are looked up at runtime
 * by a_2. Each y4 instance wraps one row through the ProxyState held in b: getters read that row,
 * and setters write either straight into the table while the object is under construction or
 * through the row afterwards. Static helpers move data both ways: W and V copy an unmanaged
 * RoomList into a new row, b0 and c0 insert rows with native setters, and Y copies a managed row
 * back out to plain objects up to a depth limit. A caller-supplied Map records objects already
 * handled, so repeats resolve to one row or copy.
 */
package io.realm;

import com.torritra.models.statecall.offline.ModeratorDatum;
import com.torritra.models.statecall.offline.RoomList;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
 * Every realmGet$ and realmSet$ here is an override, so code holding a RoomList or z4 reference
 * reads and writes the database row whenever the object is one of these proxies.
 */
@SuppressWarnings("all")
public class y4 extends RoomList
        implements RealmObjectProxy, z4 {

    /**
     * Holds the column keys of the RoomList table, one long per property. It is looked up from a
     * schema and read by every accessor through field a.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * The fields f through x hold keys in property order: f id, g eventId, h organiserId, i
         * name, j banner, k description, l roomStartMilli, m roomType, n roomExipryMilli, o
         * shareAVPermission, p priority, q isLive, r isCoded, s isModerator, t userCount, u
         * spectatingCount, v sponsorLogo, w exhibitorLogo, x moderatorData.
         */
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
        long v;
        long w;
        long x;
        /**
         * Taken from the object schema in the constructor and passed as the second argument to
         * OsObjectBuilder in V. It is not one of the property keys.
         */
        long e;

        a_2(OsSchemaInfo schemaInfo) {
            // 19 equals the number of addColumnDetails calls below: 18 strings plus the
            // moderatorData link.
            super(19);
            // The lookup uses the table name "RoomList", which has to match the name given to the
            // builder in Z or the property lookups below have nothing to find.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RoomList");
            // Each call maps the Java field name to the stored column of the same name and returns
            // that column's key.
            this.f = addColumnDetails("id", "id", objectSchemaInfo);
            this.g = addColumnDetails("eventId", "eventId", objectSchemaInfo);
            this.h = addColumnDetails("organiserId", "organiserId", objectSchemaInfo);
            this.i = addColumnDetails("name", "name", objectSchemaInfo);
            this.j = addColumnDetails("banner", "banner", objectSchemaInfo);
            this.k = addColumnDetails("description", "description", objectSchemaInfo);
            this.l = addColumnDetails("roomStartMilli", "roomStartMilli", objectSchemaInfo);
            this.m = addColumnDetails("roomType", "roomType", objectSchemaInfo);
            this.n = addColumnDetails("roomExipryMilli", "roomExipryMilli", objectSchemaInfo);
            this.o = addColumnDetails("shareAVPermission", "shareAVPermission", objectSchemaInfo);
            this.p = addColumnDetails("priority", "priority", objectSchemaInfo);
            this.q = addColumnDetails("isLive", "isLive", objectSchemaInfo);
            this.r = addColumnDetails("isCoded", "isCoded", objectSchemaInfo);
            this.s = addColumnDetails("isModerator", "isModerator", objectSchemaInfo);
            this.t = addColumnDetails("userCount", "userCount", objectSchemaInfo);
            this.u = addColumnDetails("spectatingCount", "spectatingCount", objectSchemaInfo);
            this.v = addColumnDetails("sponsorLogo", "sponsorLogo", objectSchemaInfo);
            this.w = addColumnDetails("exhibitorLogo", "exhibitorLogo", objectSchemaInfo);
            this.x = addColumnDetails("moderatorData", "moderatorData", objectSchemaInfo);
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
            dst.v = src.v;
            dst.w = src.w;
            dst.x = src.x;
            dst.e = src.e;
        }
    }

    /**
     * Built once when the class loads, by Z, and returned unchanged by every call to a0.
     */
    private static final OsObjectSchemaInfo d = Z();

    /**
     * Column keys for this proxy's table, taken from the object context in
     * realm$injectObjectContext.
     */
    private a_2 a;
    /**
     * Carries this proxy's Realm, row, default-value flag and excluded field names. It stays null
     * until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<RoomList> b;
    /**
     * Lazily built wrapper for the moderatorData link list, kept so that later calls of
     * realmGet$moderatorData return the same instance.
     */
    private RealmList<ModeratorDatum> c;

    /**
     * This line needs b to be set already, which means realm$injectObjectContext must have run
     * during construction with the context d0 fills in. Marking construction finished switches
     * every setter from direct table writes to checked row writes.
     */
    y4() {
        b.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // The null check makes the injection run once per instance; a second call keeps the first
        // Realm, row and column keys.
        if (b != null) {
            return;
        }
        // Reads the thread-local context that d0 fills just before constructing the proxy and
        // clears right after, so this only sees a row while that construction is in progress.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (a_2) context.getColumnInfo();
        this.b = new ProxyState<RoomList>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        // d0 passes false here, so any setter called while the object is still under construction
        // returns without writing.
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // checkIfValid runs before the read, so an unusable Realm fails before the row is touched.
        // A null column comes back as null, not as an empty string.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.f);
    }

    @Override
    public void realmSet$id(String value) {
        // While under construction the write goes straight to the table and skips the validity
        // check; after construction it goes through the row, after checkIfValid. Null clears the
        // column on both paths.
        if (b.isUnderConstruction()) {
            // With acceptDefaultValue false, as d0 sets it, values assigned during construction
            // are dropped and never reach the row.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.f, row.getIndex(), true);
                return;
            }
            // The trailing true marks this as a default-value write, which is how
            // construction-time writes differ from the later setString on the row.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$eventId() {
        // Reads column key g with the same validity check and null handling as realmGet$id.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.g);
    }

    @Override
    public void realmSet$eventId(String value) {
        // Same two-path write as realmSet$id, aimed at key g.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organiserId() {
        // Reads column key h; the value is returned as stored, with no lookup against any other
        // table.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.h);
    }

    @Override
    public void realmSet$organiserId(String value) {
        // Same two-path write as realmSet$id, aimed at key h.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        // Reads column key i.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.i);
    }

    @Override
    public void realmSet$name(String value) {
        // Same two-path write as realmSet$id, aimed at key i; null is allowed because Z declares
        // the column without the required flag.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$banner() {
        // Reads column key j as plain text.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.j);
    }

    @Override
    public void realmSet$banner(String value) {
        // Same two-path write as realmSet$id, aimed at key j.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        // Reads column key k.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.k);
    }

    @Override
    public void realmSet$description(String value) {
        // Same two-path write as realmSet$id, aimed at key k.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$roomStartMilli() {
        // Reads column key l. The column is a String, so the value comes back as stored text and
        // nothing here parses it into a number.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.l);
    }

    @Override
    public void realmSet$roomStartMilli(String value) {
        // Same two-path write as realmSet$id, aimed at key l. Any text is accepted, numeric or
        // not.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$roomType() {
        // Reads column key m as a String; no set of allowed values is enforced here.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.m);
    }

    @Override
    public void realmSet$roomType(String value) {
        // Same two-path write as realmSet$id, aimed at key m.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$roomExipryMilli() {
        // Reads column key n, stored as text like roomStartMilli; the spelling of the property
        // name must match the stored column name used in a_2 and Z.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.n);
    }

    @Override
    public void realmSet$roomExipryMilli(String value) {
        // Same two-path write as realmSet$id, aimed at key n.
        if (b.isUnderConstruction()) {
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
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.n);
            return;
        }
        b.getRow$realm().setString(a.n, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$shareAVPermission() {
        // Reads column key o as a String.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.o);
    }

    @Override
    public void realmSet$shareAVPermission(String value) {
        // Same two-path write as realmSet$id, aimed at key o.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$priority() {
        // Reads column key p. The priority is stored as a String, not a number, so any ordering
        // applied to this column compares text.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.p);
    }

    @Override
    public void realmSet$priority(String value) {
        // Same two-path write as realmSet$id, aimed at key p.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$isLive() {
        // Reads column key q. The flag is a String rather than a boolean, so callers must compare
        // its text; null is possible.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.q);
    }

    @Override
    public void realmSet$isLive(String value) {
        // Same two-path write as realmSet$id, aimed at key q.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$isCoded() {
        // Reads column key r, another flag kept as a String.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.r);
    }

    @Override
    public void realmSet$isCoded(String value) {
        // Same two-path write as realmSet$id, aimed at key r.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$isModerator() {
        // Reads column key s, also a String flag.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.s);
    }

    @Override
    public void realmSet$isModerator(String value) {
        // Same two-path write as realmSet$id, aimed at key s.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userCount() {
        // Reads column key t. The count is a String, so no arithmetic or range check happens here.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.t);
    }

    @Override
    public void realmSet$userCount(String value) {
        // Same two-path write as realmSet$id, aimed at key t.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$spectatingCount() {
        // Reads column key u, a count stored as a String like userCount.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.u);
    }

    @Override
    public void realmSet$spectatingCount(String value) {
        // Same two-path write as realmSet$id, aimed at key u.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sponsorLogo() {
        // Reads column key v.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.v);
    }

    @Override
    public void realmSet$sponsorLogo(String value) {
        // Same two-path write as realmSet$id, aimed at key v.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.v, row.getIndex(), true);
                return;
            }
            row.getTable().setString(a.v, row.getIndex(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.v);
            return;
        }
        b.getRow$realm().setString(a.v, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$exhibitorLogo() {
        // Reads column key w, the last of the 18 string columns.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.w);
    }

    @Override
    public void realmSet$exhibitorLogo(String value) {
        // Same two-path write as realmSet$id, aimed at key w.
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

    @Override
    @SuppressWarnings("cast")
    public RealmList<ModeratorDatum> realmGet$moderatorData() {
        // After the first call the same RealmList is returned. It wraps the row's OsList for key x
        // rather than a copy of the links, so edits made through it change the row.
        b.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.getRow$realm().getModelList(a.x);
            c = new RealmList<ModeratorDatum>(ModeratorDatum.class, osList, b.getRealm$realm());
            return c;
        }
    }

    @Override
    public void realmSet$moderatorData(RealmList<ModeratorDatum> value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclude list is left as it is during construction.
            if (b.getExcludeFields$realm().contains("moderatorData")) {
                return;
            }

            // unmanaged items are copied into the Realm before they are linked
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) b.getRealm$realm();
                RealmList<ModeratorDatum> original = value;
                value = new RealmList<ModeratorDatum>();
                // Each unmanaged element is copied with copyToRealm and the managed result is
                // linked instead. Managed or null elements are kept as they are, so the new list
                // has the same length and order.
                for (ModeratorDatum one: original) {
                    ModeratorDatum newValue = one;
                    if (one != null && !RealmObject.isManaged(one)) {
                        newValue = realm.copyToRealm(one);
                    }
                    value.add(newValue);
                }
            }
        }

        b.getRealm$realm().checkIfValid();
        OsList modelList = b.getRow$realm().getModelList(a.x);
        // Equal sizes let each slot be overwritten in place: for example, a 3-item value over 3
        // existing links does setRow for slots 0, 1 and 2. Different sizes or a null value clear
        // the list with removeAll and append instead, so a 2-item value over 3 links leaves
        // exactly 2.
        if (value != null && value.size() == modelList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ModeratorDatum linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                // Every element is cast to RealmObjectProxy to read its row index, so each one
                // must be a proxy at this point.
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            modelList.removeAll();
            // A null value leaves the link list empty, not null.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ModeratorDatum linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares a table named RoomList with room for 19 persisted and 0 computed properties. The 18
     * strings each pass false for all three flags, and moderatorData is a LIST of links to the
     * ModeratorDatum table. The order here matches the key order in a_2.
     */
    private static OsObjectSchemaInfo Z() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RoomList", 19, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("eventId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("organiserId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("banner", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("roomStartMilli", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("roomType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("roomExipryMilli", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("shareAVPermission", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("priority", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isLive", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isCoded", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isModerator", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userCount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("spectatingCount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sponsorLogo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("exhibitorLogo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("moderatorData", RealmFieldType.LIST, "ModeratorDatum");
        return builder.build();
    }

    /**
     * Returns the schema object that Z built once; every call gets the same instance.
     */
    public static OsObjectSchemaInfo a0() {
        return d;
    }

    /**
     * Builds a new a_2 by looking up RoomList in the given schema; each call repeats the lookups.
     */
    public static a_2 X(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * An object managed by a Realm on another thread is rejected with IllegalArgumentException.
     * One managed by a Realm with the same path is returned unchanged, and one already in the
     * cache returns its earlier copy. Anything else is copied by V. The update flag is only passed
     * along, and no existing row is searched by id, so every copy makes a new row.
     */
    public static RoomList W(Realm realm, a_2 columnInfo, RoomList object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // The thread check runs before the path check, so an object from the same file but
            // another thread still throws.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RoomList) cachedRealmObject;
        } else {
            return V(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Copies the fields of an unmanaged RoomList into a new row. The 18 strings are gathered in
     * one OsObjectBuilder and written by a single createNewObject call. The proxy from d0 is
     * cached under newObject before the links are filled, so later lookups of newObject in the
     * same pass get this copy.
     */
    public static RoomList V(Realm realm, a_2 columnInfo, RoomList newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RoomList) cachedRealmObject;
        } else {
            // newObject must implement z4, whose realmGet$ accessors supply the values copied
            // below.
            z4 realmObjectSource = (z4) newObject;

            Table table = realm.getTable(RoomList.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
            builder.addString(columnInfo.f, realmObjectSource.realmGet$id());
            builder.addString(columnInfo.g, realmObjectSource.realmGet$eventId());
            builder.addString(columnInfo.h, realmObjectSource.realmGet$organiserId());
            builder.addString(columnInfo.i, realmObjectSource.realmGet$name());
            builder.addString(columnInfo.j, realmObjectSource.realmGet$banner());
            builder.addString(columnInfo.k, realmObjectSource.realmGet$description());
            builder.addString(columnInfo.l, realmObjectSource.realmGet$roomStartMilli());
            builder.addString(columnInfo.m, realmObjectSource.realmGet$roomType());
            builder.addString(columnInfo.n, realmObjectSource.realmGet$roomExipryMilli());
            builder.addString(columnInfo.o, realmObjectSource.realmGet$shareAVPermission());
            builder.addString(columnInfo.p, realmObjectSource.realmGet$priority());
            builder.addString(columnInfo.q, realmObjectSource.realmGet$isLive());
            builder.addString(columnInfo.r, realmObjectSource.realmGet$isCoded());
            builder.addString(columnInfo.s, realmObjectSource.realmGet$isModerator());
            builder.addString(columnInfo.t, realmObjectSource.realmGet$userCount());
            builder.addString(columnInfo.u, realmObjectSource.realmGet$spectatingCount());
            builder.addString(columnInfo.v, realmObjectSource.realmGet$sponsorLogo());
            builder.addString(columnInfo.w, realmObjectSource.realmGet$exhibitorLogo());

            y4 realmObjectCopy = d0(realm, builder.createNewObject());
            cache.put(newObject, realmObjectCopy);

            RealmList<ModeratorDatum> moderatorDataList = realmObjectSource.realmGet$moderatorData();
            if (moderatorDataList != null) {
                RealmList<ModeratorDatum> moderatorDataRealmList = realmObjectCopy.realmGet$moderatorData();
                // The list is cleared first, so the new row holds only the copied items, in source
                // order.
                moderatorDataRealmList.clear();
                for (int i = 0; i < moderatorDataList.size(); i++) {
                    ModeratorDatum moderatorDataItem = moderatorDataList.get(i);
                    // An item already copied in this pass is linked again, not copied twice. Any
                    // other item is passed to k4.W with the same cache, update flag and import
                    // flags.
                    ModeratorDatum cacheitem = (ModeratorDatum) cache.get(moderatorDataItem);
                    if (cacheitem == null) {
                        cacheitem = k4.W(realm, (k4.a_2) realm.getSchema().getColumnInfo(ModeratorDatum.class), moderatorDataItem, update, cache, flags);
                    }
                    moderatorDataRealmList.add(cacheitem);
                }
            }
            return realmObjectCopy;
        }
    }

    /**
     * Writes one RoomList straight into the table with native setters and returns its row index.
     * An object managed by a Realm with the same path is not written; its existing index is
     * returned. Otherwise a new row is made, and ModeratorDatum items are linked by the index the
     * cache holds or by the index k4.b0 returns.
     */
    public static long b0(Realm realm, RoomList object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RoomList.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(RoomList.class);
        long rowIndex = OsObject.createRow(table);
        // The new index is cached right after the row exists, before any column or link is
        // written.
        cache.put(object, rowIndex);
        String realmGet$id = ((z4)object).realmGet$id();
        if (realmGet$id != null) {
            // The final false marks a normal, non-default write. A null source becomes an explicit
            // null rather than a skip, so each of the 18 columns of the new row is set.
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$eventId = ((z4)object).realmGet$eventId();
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$eventId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$organiserId = ((z4)object).realmGet$organiserId();
        if (realmGet$organiserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$organiserId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$name = ((z4)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$banner = ((z4)object).realmGet$banner();
        if (realmGet$banner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$banner, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$description = ((z4)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$roomStartMilli = ((z4)object).realmGet$roomStartMilli();
        if (realmGet$roomStartMilli != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$roomStartMilli, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$roomType = ((z4)object).realmGet$roomType();
        if (realmGet$roomType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$roomType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGet$roomExipryMilli = ((z4)object).realmGet$roomExipryMilli();
        if (realmGet$roomExipryMilli != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$roomExipryMilli, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$shareAVPermission = ((z4)object).realmGet$shareAVPermission();
        if (realmGet$shareAVPermission != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$shareAVPermission, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String realmGet$priority = ((z4)object).realmGet$priority();
        if (realmGet$priority != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$priority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String realmGet$isLive = ((z4)object).realmGet$isLive();
        if (realmGet$isLive != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$isLive, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        String realmGet$isCoded = ((z4)object).realmGet$isCoded();
        if (realmGet$isCoded != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$isCoded, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        String realmGet$isModerator = ((z4)object).realmGet$isModerator();
        if (realmGet$isModerator != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$isModerator, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        String realmGet$userCount = ((z4)object).realmGet$userCount();
        if (realmGet$userCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$userCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        String realmGet$spectatingCount = ((z4)object).realmGet$spectatingCount();
        if (realmGet$spectatingCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$spectatingCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        String realmGet$sponsorLogo = ((z4)object).realmGet$sponsorLogo();
        if (realmGet$sponsorLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$sponsorLogo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        String realmGet$exhibitorLogo = ((z4)object).realmGet$exhibitorLogo();
        if (realmGet$exhibitorLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$exhibitorLogo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
        }

        // Opens the moderatorData link list of the row just created, using column key x.
        OsList moderatorDataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.x);
        RealmList<ModeratorDatum> moderatorDataList = ((z4) object).realmGet$moderatorData();
        // A new row starts with an empty link list, so this branch only runs for an empty source
        // and then does nothing. For example, a 2-item source meets size 0, takes the else branch,
        // removeAll finds nothing to remove, and addRow runs twice.
        if (moderatorDataList != null && moderatorDataList.size() == moderatorDataOsList.size()) {
            int objectCount = moderatorDataList.size();
            for (int i = 0; i < objectCount; i++) {
                ModeratorDatum moderatorDataItem = moderatorDataList.get(i);
                Long cacheItemIndexmoderatorData = cache.get(moderatorDataItem);
                if (cacheItemIndexmoderatorData == null) {
                    cacheItemIndexmoderatorData = k4.b0(realm, moderatorDataItem, cache);
                }
                moderatorDataOsList.setRow(i, cacheItemIndexmoderatorData);
            }
        } else {
            moderatorDataOsList.removeAll();
            // A null source list leaves the link list empty.
            if (moderatorDataList != null) {
                for (ModeratorDatum moderatorDataItem : moderatorDataList) {
                    Long cacheItemIndexmoderatorData = cache.get(moderatorDataItem);
                    if (cacheItemIndexmoderatorData == null) {
                        cacheItemIndexmoderatorData = k4.b0(realm, moderatorDataItem, cache);
                    }
                    moderatorDataOsList.addRow(cacheItemIndexmoderatorData);
                }
            }
        }
        // For a new row this is the index from createRow; the same value was stored in the cache
        // above.
        return rowIndex;
    }

    /**
     * Inserts many RoomList objects while looking up the table and column keys once for the whole
     * loop. Each object is skipped if the cache already holds it, recorded with its existing index
     * if it is managed by a Realm with the same path, and otherwise written to a new row just as
     * b0 does. Nothing is returned; the cache is the only record of each object's row.
     */
    public static void c0(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RoomList.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(RoomList.class);
        RoomList object = null;
        while (objects.hasNext()) {
            object = (RoomList) objects.next();
            // An object that appears twice in the iterator yields one row: for example, [A, B, A]
            // creates two rows.
            if (cache.containsKey(object)) {
                continue;
            }
            // An object managed by a Realm with a different path fails this test and gets a new
            // row like an unmanaged one.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            // Cached before its links are resolved, matching the order in b0.
            cache.put(object, rowIndex);
            String realmGet$id = ((z4)object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$eventId = ((z4)object).realmGet$eventId();
            if (realmGet$eventId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$eventId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$organiserId = ((z4)object).realmGet$organiserId();
            if (realmGet$organiserId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$organiserId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            String realmGet$name = ((z4)object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$banner = ((z4)object).realmGet$banner();
            if (realmGet$banner != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$banner, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String realmGet$description = ((z4)object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String realmGet$roomStartMilli = ((z4)object).realmGet$roomStartMilli();
            if (realmGet$roomStartMilli != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$roomStartMilli, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            String realmGet$roomType = ((z4)object).realmGet$roomType();
            if (realmGet$roomType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$roomType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
            }
            String realmGet$roomExipryMilli = ((z4)object).realmGet$roomExipryMilli();
            if (realmGet$roomExipryMilli != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$roomExipryMilli, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
            }
            String realmGet$shareAVPermission = ((z4)object).realmGet$shareAVPermission();
            if (realmGet$shareAVPermission != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$shareAVPermission, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
            }
            String realmGet$priority = ((z4)object).realmGet$priority();
            if (realmGet$priority != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$priority, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
            }
            String realmGet$isLive = ((z4)object).realmGet$isLive();
            if (realmGet$isLive != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$isLive, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
            }
            String realmGet$isCoded = ((z4)object).realmGet$isCoded();
            if (realmGet$isCoded != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$isCoded, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
            }
            String realmGet$isModerator = ((z4)object).realmGet$isModerator();
            if (realmGet$isModerator != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$isModerator, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
            }
            String realmGet$userCount = ((z4)object).realmGet$userCount();
            if (realmGet$userCount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$userCount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
            }
            String realmGet$spectatingCount = ((z4)object).realmGet$spectatingCount();
            if (realmGet$spectatingCount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$spectatingCount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
            }
            String realmGet$sponsorLogo = ((z4)object).realmGet$sponsorLogo();
            if (realmGet$sponsorLogo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$sponsorLogo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
            }
            String realmGet$exhibitorLogo = ((z4)object).realmGet$exhibitorLogo();
            if (realmGet$exhibitorLogo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$exhibitorLogo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
            }

            // Same link handling as b0: on a new row the sizes match only when the source list is
            // empty.
            OsList moderatorDataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.x);
            RealmList<ModeratorDatum> moderatorDataList = ((z4) object).realmGet$moderatorData();
            if (moderatorDataList != null && moderatorDataList.size() == moderatorDataOsList.size()) {
                int objectCount = moderatorDataList.size();
                for (int i = 0; i < objectCount; i++) {
                    ModeratorDatum moderatorDataItem = moderatorDataList.get(i);
                    Long cacheItemIndexmoderatorData = cache.get(moderatorDataItem);
                    if (cacheItemIndexmoderatorData == null) {
                        cacheItemIndexmoderatorData = k4.b0(realm, moderatorDataItem, cache);
                    }
                    moderatorDataOsList.setRow(i, cacheItemIndexmoderatorData);
                }
            } else {
                moderatorDataOsList.removeAll();
                // A null source list leaves the link list empty.
                if (moderatorDataList != null) {
                    for (ModeratorDatum moderatorDataItem : moderatorDataList) {
                        Long cacheItemIndexmoderatorData = cache.get(moderatorDataItem);
                        if (cacheItemIndexmoderatorData == null) {
                            cacheItemIndexmoderatorData = k4.b0(realm, moderatorDataItem, cache);
                        }
                        moderatorDataOsList.addRow(cacheItemIndexmoderatorData);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged RoomList holding a managed one's values and follows moderatorData links
     * down to maxDepth. It returns null for a null input or once currentDepth passes maxDepth. The
     * cache maps each source to its copy and the smallest depth at which it was copied, so an item
     * reached twice comes out as one shared copy.
     */
    public static RoomList Y(RoomList realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RoomList unmanagedObject;
        if (cachedObject == null) {
            // The new copy is cached before its fields and list are filled, so a link back to this
            // object during the list walk returns this same instance.
            unmanagedObject = new RoomList();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless the object is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RoomList)cachedObject.object;
            }
            // For example, if an object was copied first at depth 2 and is met again at depth 1,
            // minDepth drops to 1 and the fields and list are filled again, letting its list reach
            // one level deeper. Met later at depth 3, it is returned as it is.
            unmanagedObject = (RoomList)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Both objects are used through z4; the copy is a plain RoomList, so its own realmSet$
        // accessors store the values in memory.
        z4 unmanagedCopy = (z4) unmanagedObject;
        z4 realmSource = (z4) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$eventId(realmSource.realmGet$eventId());
        unmanagedCopy.realmSet$organiserId(realmSource.realmGet$organiserId());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$banner(realmSource.realmGet$banner());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$roomStartMilli(realmSource.realmGet$roomStartMilli());
        unmanagedCopy.realmSet$roomType(realmSource.realmGet$roomType());
        unmanagedCopy.realmSet$roomExipryMilli(realmSource.realmGet$roomExipryMilli());
        unmanagedCopy.realmSet$shareAVPermission(realmSource.realmGet$shareAVPermission());
        unmanagedCopy.realmSet$priority(realmSource.realmGet$priority());
        unmanagedCopy.realmSet$isLive(realmSource.realmGet$isLive());
        unmanagedCopy.realmSet$isCoded(realmSource.realmGet$isCoded());
        unmanagedCopy.realmSet$isModerator(realmSource.realmGet$isModerator());
        unmanagedCopy.realmSet$userCount(realmSource.realmGet$userCount());
        unmanagedCopy.realmSet$spectatingCount(realmSource.realmGet$spectatingCount());
        unmanagedCopy.realmSet$sponsorLogo(realmSource.realmGet$sponsorLogo());
        unmanagedCopy.realmSet$exhibitorLogo(realmSource.realmGet$exhibitorLogo());

        // Deep copy of moderatorData
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$moderatorData(null);
        } else {
            RealmList<ModeratorDatum> managedmoderatorDataList = realmSource.realmGet$moderatorData();
            RealmList<ModeratorDatum> unmanagedmoderatorDataList = new RealmList<ModeratorDatum>();
            // The empty list is attached before it is filled, so the copy already refers to it
            // while items are appended in source order.
            unmanagedCopy.realmSet$moderatorData(unmanagedmoderatorDataList);
            int nextDepth = currentDepth + 1;
            int size = managedmoderatorDataList.size();
            for (int i = 0; i < size; i++) {
                ModeratorDatum item = k4.Y(managedmoderatorDataList.get(i), nextDepth, maxDepth, cache);
                unmanagedmoderatorDataList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context carries the Realm, the row
     * and this table's column keys into realm$injectObjectContext during the constructor.
     * acceptDefaultValue false and an empty exclude list mean setter calls made during
     * construction are discarded.
     */
    private static y4 d0(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RoomList.class), false, Collections.<String>emptyList());
        y4 obj = new y4();
        // Clearing right after construction stops a later construction on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints only "Invalid object". Otherwise each field prints as
        // {name:value} with "null" for nulls, separated by commas, and the link list shows only
        // its size. For example, a row with id r1 and two links prints RoomList =
        // proxy[{id:r1},{eventId:null},...,{moderatorData:RealmList<ModeratorDatum>[2]}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RoomList = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventId:");
        stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organiserId:");
        stringBuilder.append(realmGet$organiserId() != null ? realmGet$organiserId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{banner:");
        stringBuilder.append(realmGet$banner() != null ? realmGet$banner() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roomStartMilli:");
        stringBuilder.append(realmGet$roomStartMilli() != null ? realmGet$roomStartMilli() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roomType:");
        stringBuilder.append(realmGet$roomType() != null ? realmGet$roomType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roomExipryMilli:");
        stringBuilder.append(realmGet$roomExipryMilli() != null ? realmGet$roomExipryMilli() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareAVPermission:");
        stringBuilder.append(realmGet$shareAVPermission() != null ? realmGet$shareAVPermission() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priority:");
        stringBuilder.append(realmGet$priority() != null ? realmGet$priority() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLive:");
        stringBuilder.append(realmGet$isLive() != null ? realmGet$isLive() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCoded:");
        stringBuilder.append(realmGet$isCoded() != null ? realmGet$isCoded() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isModerator:");
        stringBuilder.append(realmGet$isModerator() != null ? realmGet$isModerator() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userCount:");
        stringBuilder.append(realmGet$userCount() != null ? realmGet$userCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spectatingCount:");
        stringBuilder.append(realmGet$spectatingCount() != null ? realmGet$spectatingCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sponsorLogo:");
        stringBuilder.append(realmGet$sponsorLogo() != null ? realmGet$sponsorLogo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exhibitorLogo:");
        stringBuilder.append(realmGet$exhibitorLogo() != null ? realmGet$exhibitorLogo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{moderatorData:");
        stringBuilder.append("RealmList<ModeratorDatum>[").append(realmGet$moderatorData().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    @Override
    public int hashCode() {
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || y4.class != o.getClass()) return false;
        y4 aRoomList = (y4)o;

        String path = b.getRealm$realm().getPath();
        String otherPath = aRoomList.b.getRealm$realm().getPath();
        // The comparison allows null: two null paths count as equal, and one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aRoomList.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table; for example, rows 3 and 4 of the
        // same table are not equal.
        if (b.getRow$realm().getIndex() != aRoomList.b.getRow$realm().getIndex()) return false;

        return true;
    }

}
