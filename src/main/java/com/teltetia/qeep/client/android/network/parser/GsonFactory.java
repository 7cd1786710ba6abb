/*
 * Builds a Gson whose field exclusions come first, followed by a custom deserializer for each
 * list-user type, for conversations and for contact status, plus a JSON-object adapter. Each call
 * produces a new, independent Gson.
 */
package com.teltetia.qeep.client.android.network.parser;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.model.AnnotationExclusionStrategy;
import com.teltetia.qeep.client.android.model.rto.entities.ConversationRto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoredYouListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoritesListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.NearbyListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.VisitorsListUserRto;
import com.teltetia.qeep.client.android.network.parser.typeadapter.JsonObjectTypeAdapter;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory {
    private GsonFactory() {
    }

    public static Gson createGsonInstance() {
        final GsonBuilder gsonBuilder = new GsonBuilder();

        // Gson adds each strategy passed to setExclusionStrategies to those already set, so the
        // annotation rule and the rules below all apply, for both serialization and
        // deserialization.
        gsonBuilder.setExclusionStrategies(new AnnotationExclusionStrategy());

        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Skips only the sendCount field declared by MessageRto itself. A subclass that
                // declares its own field of that name keeps it.
                return f.getDeclaringClass() == MessageRto.class && f.getName().equals("sendCount");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                // Never excludes a whole class; only the field rule above removes anything.
                return false;
            }
        });

        // Each registration matches its exact class only, so subclasses do not reach these
        // deserializers. Because they are deserializers only, writing these types still uses
        // Gson's default reflection.
        gsonBuilder.registerTypeAdapter(NearbyListUserRto.class, new NearbyListUserDeserializer());
        gsonBuilder.registerTypeAdapter(VisitorsListUserRto.class, new VisitorsListUserDeserializer());
        gsonBuilder.registerTypeAdapter(FavoredYouListUserRto.class, new FavoredYouListUserDeserializer());
        gsonBuilder.registerTypeAdapter(FavoritesListUserRto.class, new FavoritesListUserDeserializer());
        gsonBuilder.registerTypeAdapter(LikedYouListUserRto.class, new LikedYouListUserDeserializer());
        gsonBuilder.registerTypeAdapter(MatchesListUserRto.class, new MatchesListUserDeserializer());
        gsonBuilder.registerTypeAdapter(ChatRequestListUserRto.class, new ChatRequestListUserDeserializer());
        gsonBuilder.registerTypeAdapter(BlockedListUserRto.class, new BlockedListUserDeserializer());
        gsonBuilder.registerTypeAdapter(MatchStackUserRto.class, new MatchStackUserRtoDeserializer());
        gsonBuilder.registerTypeAdapter(ConversationRto.class, new ConversationRtoDeserializer());
        gsonBuilder.registerTypeAdapter(ContactStatus.class, new ContactStatusDeserializer());
        // Registered under the Type the adapter class declares, using its shared instance.
        gsonBuilder.registerTypeAdapter(JsonObjectTypeAdapter.TYPE, JsonObjectTypeAdapter.INSTANCE);

        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass() == MessageRto.class && f.getName().equals("sendCount");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });

        // create() takes a snapshot of the builder, so later changes do not affect the returned
        // Gson, which can be shared across threads.
        return gsonBuilder.create();
    }
}
