package app.db.event;

import app.event2.EventEntity;

import o6.h_2;
import o6.s_2;

import u6.f_2;

/**
 * Deletes one events row by id. Only the entity's id is bound, and its other fields are ignored.
 */
public final class EventDeleteAdapter extends h_2 {
    public EventDeleteAdapter(s_2 roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `events` WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        statement.I(1, ((EventEntity) obj).id);
    }
}
