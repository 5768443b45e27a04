/*
 * Returns one shared adapter for exactly Calendar and GregorianCalendar tokens and returns null
 * for every other type. The match compares raw classes by identity, and toString names both
 * classes and the adapter.
 */
package app.json.adapters;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ld.w_2;

public final class CalendarAdapterFactory implements w_2 {
	public final Class calendarClass;
	public final Class gregorianCalendarClass;
	public final ld.v_2 adapter;

	public CalendarAdapterFactory(CalendarTypeAdapter adapter) {
		this.calendarClass = Calendar.class;
		this.gregorianCalendarClass = GregorianCalendar.class;
		this.adapter = adapter;
	}

	@Override
	public <T> ld.v_2<T> a(ld.i_2 gson, rd.a_2<T> typeToken) {
		Class<? super T> rawType = typeToken.a;
		// Identity comparison means a class that extends GregorianCalendar gets null here even
		// though it is a Calendar.
		return (rawType == this.calendarClass || rawType == this.gregorianCalendarClass) ? adapter : null;
	}

	public String toString() {
		return "Factory[type=" + this.calendarClass.getName() + "+" + this.gregorianCalendarClass.getName() + ",adapter=" + this.adapter + "]";
	}
}
