/*
 * Sets up the same two-way Date adapter as GsonHelper, with two differences. The parser accepts
 * only digits, with an optional leading minus, as the millisecond part. The writer emits
 * "/Date(millis)/" with no offset.
 */
package vn.com.cyretro.qlth.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This helper creates correct Gson object required for WCF serialization/deserialization
 */
public class GsonHelperNoTimeZone
{
	public static Gson createWcfGson()
	{
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new WcfCalendarDeserializer());
		return builder.create();
	}

	public static class WcfCalendarDeserializer implements
			JsonDeserializer<Date>,
 JsonSerializer<Date>
	{
		@Override
		public Date deserialize(JsonElement json, Type typeOfT,
				JsonDeserializationContext context)
		{
			try
			{
				final Pattern pattern = Pattern
						.compile("\\/(Date\\((-?\\d+)([+-].*)?\\))\\/");
				final Matcher matcher = pattern.matcher(json.getAsJsonPrimitive().getAsString());
				// The result of matches() is ignored. On no match, group(3) throws
				// IllegalStateException and the catch returns null.
				matcher.matches();

				final String offsetString = matcher.group(3);
				final String dateString = matcher.replaceAll("$2");

				final Calendar cal = new GregorianCalendar();
				// A missing offset gives "GMTnull", which TimeZone resolves to GMT. The returned
				// Date depends only on the milliseconds.
				cal.setTimeZone(TimeZone.getTimeZone("GMT" + offsetString));
				cal.setTimeInMillis(Long.parseLong(dateString));

				return cal.getTime();
			}
			catch (final Exception x)
			{
				// handle parsing error
				return null;
			}
		}

		@Override
		public JsonElement serialize(Date date, Type typeOfSrc,
				JsonSerializationContext context)
		{
			// Epoch 0 becomes "/Date(0)/", so readers of this output never see an offset group.
			return new JsonPrimitive("/Date(" + date.getTime() + ")/");
		}
	}
}
