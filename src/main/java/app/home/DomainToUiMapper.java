/*
 * Turns a Result holding a list of AirQualityData into a Result holding AirQualityMarker objects.
 * A Success list passes two filters driven by the view model's jalvalixEnabled flag, then each
 * remaining entry is formatted into a multi-line text with the view model's DomainFormatter and
 * wrapped in a marker. A Failure keeps its error in a new Failure.
 */
package app.home;

import android.content.Context;

import collections.CollectionOps;
import collections.ListOps;
import com.me.breather.model.AirQualityMarker;
import kotlin.Unit;
import domain.AirQualityData;
import format.DomainFormatter;
import kotlin.jvm.functions.Function1;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import app.result.Result;
import text.NumberOps;
import text.StringChecks;
import text.StringOps;

public final class DomainToUiMapper extends Lambda implements Function1 {
    public final HomeViewModel viewModel;

    @Override
    public Object invoke(Object value) {
        Result result = (Result) value;
        Result mapped;
        if (result instanceof Result.Success) {
            long startMillis = System.currentTimeMillis();
            Timber.d("mapDomainToUi <<<< <<<< " + ("start ++ " + ((List) ((Result.Success) result).data).size()));
            Iterable iterable = (Iterable) ((Result.Success) result).data;
            // With jalvalixEnabled set, only entries with source 0 are kept.
            ArrayList bySource = new ArrayList();
            for (Object item : iterable) {
                AirQualityData airQualityData = (AirQualityData) item;
                // x ^ true is !x, so with jalvalixEnabled false every item passes.
                if ((this.viewModel.jalvalixEnabled && airQualityData.source != 0) ^ true) {
                    bySource.add(item);
                }
            }
            // With jalvalixEnabled set, entries whose id contains "999" are dropped.
            ArrayList byId = new ArrayList();
            for (Object item : bySource) {
                if ((this.viewModel.jalvalixEnabled && StringOps.contains(((AirQualityData) item).id, "999", false, 2)) ^ true) {
                    byId.add(item);
                }
            }
            DomainFormatter domainFormatter = this.viewModel.domainToUi;
            ArrayList markers = new ArrayList(CollectionOps.collectionSizeOrDefault(byId, 10));
            Iterator it = byId.iterator();
            while (it.hasNext()) {
                AirQualityData data = (AirQualityData) it.next();
                // Age in milliseconds, measured against the formatter's now field rather than the
                // system clock; a timestamp at or after now gives zero or less, and the absolute
                // date is shown instead.
                long time = ((Date) domainFormatter.now).getTime() - data.timestamp.getTime();
                String timeText;
                if (time <= 0) {
                    timeText = ((SimpleDateFormat) domainFormatter.dateFormat).format(data.timestamp);
                } else if (time < 3600000) {
                    int minutes = (int) TimeUnit.SECONDS.toMinutes(time / 1000);
                    timeText = ((Context) domainFormatter.context).getResources().getQuantityString(me.breather.jalvalix.R.plurals.minutes_ago, minutes, Integer.valueOf(minutes));
                } else {
                    // One hour or more, 5399000 ms is 5399 s, which truncates to 1 hour, so only
                    // whole hours are shown.
                    int hours = (int) TimeUnit.SECONDS.toHours(time / 1000);
                    timeText = ((Context) domainFormatter.context).getResources().getQuantityString(me.breather.jalvalix.R.plurals.hours_ago, hours, Integer.valueOf(hours));
                }
                ((StringBuilder) domainFormatter.textBuilder).setLength(0);
                // Blank fields are skipped, so a labelled line appears only for fields with
                // content, while the time line and the empty line after it are always written.
                if (!StringChecks.isBlank(data.description)) {
                    ((StringBuilder) domainFormatter.textBuilder).append(data.description);
                    ((StringBuilder) domainFormatter.textBuilder).append("\n");
                }
                ((StringBuilder) domainFormatter.textBuilder).append(timeText);
                ((StringBuilder) domainFormatter.textBuilder).append("\n");
                ((StringBuilder) domainFormatter.textBuilder).append("\n");
                if (!StringChecks.isBlank(data.country)) {
                    ((StringBuilder) domainFormatter.textBuilder).append("country: ");
                    ((StringBuilder) domainFormatter.textBuilder).append(data.country);
                    ((StringBuilder) domainFormatter.textBuilder).append("\n");
                }
                if (!StringChecks.isBlank(data.altitude)) {
                    ((StringBuilder) domainFormatter.textBuilder).append("altitude: ");
                    ((StringBuilder) domainFormatter.textBuilder).append(data.altitude);
                    ((StringBuilder) domainFormatter.textBuilder).append(" m");
                    ((StringBuilder) domainFormatter.textBuilder).append("\n");
                }
                if (!StringChecks.isBlank(data.sensor)) {
                    ((StringBuilder) domainFormatter.textBuilder).append("sensor: ");
                    ((StringBuilder) domainFormatter.textBuilder).append(data.sensor);
                    ((StringBuilder) domainFormatter.textBuilder).append("\n");
                }
                // The manufacturer line ends without a newline, so the text has no trailing line
                // break when that field is present.
                if (!StringChecks.isBlank(data.manufacturer)) {
                    ((StringBuilder) domainFormatter.textBuilder).append("manufacturer: ");
                    ((StringBuilder) domainFormatter.textBuilder).append(data.manufacturer);
                }
                double latitude = data.latitude;
                double longitude = data.longitude;
                // The text is read out here, before the next iteration clears the builder.
                String text = ((StringBuilder) domainFormatter.textBuilder).toString();
                // The id is passed in two positions and once more through NumberOps.toFloatOrNull;
                // the label joins manufacturer and sensor with a space, and string concatenation
                // writes a null field as the text null.
                markers.add(new AirQualityMarker(latitude, longitude, text, data.id, "", data.manufacturer + " " + data.sensor, data.pollutantType, "", "", data.id, NumberOps.toFloatOrNull(data.id), ""));
            }
            mapped = new Result.Success(ListOps.toList(markers));
            // The count logged is the input size before filtering, and elapsed milliseconds
            // divided by 1000.0f give seconds, so 250 ms logs 0.25 sec.
            Timber.d("mapDomainToUi <<<< <<<< " + ("finish ++ " + ((List) ((Result.Success) result).data).size() + "   ^^^ " + ((System.currentTimeMillis() - startMillis) / 1000.0f) + " sec"));
            return mapped;
        }
        // A Result that is neither Success nor Failure yields Unit.INSTANCE rather than a Result,
        // so callers cannot rely on getting a Result back.
        if (!(result instanceof Result.Failure)) {
            return Unit.INSTANCE;
        }
        mapped = new Result.Failure(((Result.Failure) result).error);
        return mapped;
    }

    public DomainToUiMapper(HomeViewModel viewModel) {
        // Arity 1 for the Kotlin Lambda base class, matching the single argument of invoke.
        super(1);
        this.viewModel = viewModel;
    }
}
