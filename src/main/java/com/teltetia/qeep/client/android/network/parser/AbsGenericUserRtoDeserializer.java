/*
 * Turns one JSON user entry into a typed list-user object. The shared deserialize reads the nested
 * user and optional flags, and each subclass supplies only the empty instance through initialize.
 * Nested values go back through the same Gson context, so ContactStatus uses its own registered
 * parser.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public abstract class AbsGenericUserRtoDeserializer<T extends GenericUserRto> implements JsonDeserializer<T> {
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject o = json.getAsJsonObject();

        // If the "user" key is missing, null goes into the context, which yields null and so makes
        // the whole entry null.
        UserRto user = context.deserialize(o.get("user"), UserRto.class);

        // An absent flag becomes false and an absent photo_count becomes 0, so an entry holding
        // only a user gets every flag false and a count of 0.
        boolean locked = o.has("locked") ? context.deserialize(o.get("locked"), Boolean.class) : false;
        boolean superLike = o.has("super_like") ? context.deserialize(o.get("super_like"), Boolean.class) : false;
        boolean recentlyActive = o.has("recently_active") ? context.deserialize(o.get("recently_active"), Boolean.class) : false;
        boolean online = o.has("online") ? context.deserialize(o.get("online"), Boolean.class) : false;
        boolean visited = o.has("visited") ? context.deserialize(o.get("visited"), Boolean.class) : false;
        boolean newUser = o.has("new_user") ? context.deserialize(o.get("new_user"), Boolean.class) : false;
        int photoCount = (o.has("photo_count") ? context.deserialize(o.get("photo_count"), Integer.class) : 0);

        Long sortKey = o.has("sort_key") ? context.deserialize(o.get("sort_key"), Long.class) : null;
        ContactStatus contactStatus = o.has("contact_status") ? context.deserialize(o.get("contact_status"), ContactStatus.class) : null;
        ListType listType = o.has("list_type") ? context.deserialize(o.get("list_type"), ListType.class) : null;

        // This check comes after every optional key is read, so a malformed optional value still
        // throws even when the user is missing.
        if(user == null) {
            return null;
        }

        final T t = initialize();
        t.userRto = user;
        t.locked = locked;
        t.superLike = superLike;
        t.recentlyActive = recentlyActive;
        t.online = online;
        t.visited = visited;
        t.newUser = newUser;
        t.sortKey = sortKey;
        t.photoCount = photoCount;
        t.contactStatus = contactStatus;
        // The primary key is the user's uid as text; a uid of 42 gives "42".
        t.primaryKey = String.valueOf(user.uid);

        return t;
    }

    /**
     * Must return a new, empty instance on each call, because deserialize sets its fields right
     * away.
     */
    protected abstract T initialize();
}
