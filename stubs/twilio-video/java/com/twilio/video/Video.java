/*
 * Stand-in for Twilio's Video SDK: Video.connect returns a Room named by the ConnectOptions (or
 * "room-<n>" when none is given) that connects on the main looper; no network is used. Every room
 * is kept in a registry for the run: Video.rooms() lists them in creation order, Video.reset()
 * forgets them.
 */
package com.twilio.video;

import android.content.Context;
import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

public final class Video {
    private static final List<Room> ROOMS = new ArrayList<>();
    private static int unnamedRooms;

    private Video() {
    }

    @NonNull
    public static Room connect(@NonNull Context context, @NonNull ConnectOptions connectOptions,
            @NonNull Room.Listener roomListener) {
        String name = connectOptions.getRoomName();
        synchronized (ROOMS) {
            if (name == null || name.isEmpty()) {
                name = "room-" + (++unnamedRooms);
            }
            Room room = new Room(name, connectOptions, roomListener);
            ROOMS.add(room);
            room.connectOnMainLooper();
            return room;
        }
    }

    /** Run hook: every room connected since the last reset, oldest first. */
    @NonNull
    public static List<Room> rooms() {
        synchronized (ROOMS) {
            return new ArrayList<>(ROOMS);
        }
    }

    /** Run hook: forgets all rooms (their states are left as they are). */
    public static void reset() {
        synchronized (ROOMS) {
            ROOMS.clear();
            unnamedRooms = 0;
        }
    }
}
