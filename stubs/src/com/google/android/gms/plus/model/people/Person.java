// Stand-in for play-services-plus (com.google.android.gms.plus.model.people.Person): the
// Google+ profile members the code reads.
package com.google.android.gms.plus.model.people;

public interface Person {

    String getId();

    String getDisplayName();

    boolean hasName();

    Name getName();

    boolean hasBirthday();

    String getBirthday();

    boolean hasGender();

    int getGender();

    boolean hasImage();

    Image getImage();

    boolean isPlusUser();

    /**
     * The library also defines OTHER, which this stub lacks.
     */
    final class Gender {
        public static final int MALE = 0;
        public static final int FEMALE = 1;

        private Gender() {
        }
    }

    interface Name {
        boolean hasGivenName();

        String getGivenName();
    }

    interface Image {
        String getUrl();
    }
}
