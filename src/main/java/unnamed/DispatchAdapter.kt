/*
 * Bundles the bodies of several callbacks into one class: settings window insets, calendar date
 * and month changes, loading and deleting stored events, fanning out records, scheduling
 * completers, reporting sign-in failures and building component info. Each instance carries two
 * untyped payloads, first and second, which each method casts to the types its variant expects.
 * Where a method has more than one variant, case_ picks it. A case_ that does not match its
 * payloads fails with a ClassCastException at the first cast. All three fields are read-only, so
 * every effect goes through the payload objects.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.CancellationSignal
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.plantree.R
import app.plantree.settings.SettingsActivity
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

// Shared implementation of several callbacks; case_ selects the variant a method runs.
class DispatchAdapter(
  @JvmField val case_: Int,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
) : InsetsListener,
  DateSelectedListener,
  ComponentCreator,
  MonthChangedListener,
  CompleterResolver,
  RecordSink,
  StoreFunction,
  FailureListener,
  GuardedSection {

  /**
   * Moves the settings container down by the top of inset type 1 and sets the content view's
   * bottom padding from inset type 2, keeping its other padding, then returns the same snapshot it
   * was given.
   */
  override fun onApplyWindowInsets(v: View, insets: InsetsSnapshot): InsetsSnapshot {
    val rootView = first as View
    val activity = second as SettingsActivity

    val value = insets

    val container = rootView.findViewById<View>(R.id.settings_container)
    val marginParams = container.layoutParams as ViewGroup.MarginLayoutParams
    marginParams.topMargin = value.getInsets(1).top
    // The params object must be assigned back to the view, because Android only relays out a view
    // when its layoutParams are set.
    container.layoutParams = marginParams

    val binding = activity.binding
    binding.contentView.setPadding(
      binding.contentView.paddingLeft,
      binding.contentView.paddingTop,
      binding.contentView.paddingRight,
      value.getInsets(2).bottom,
    )

    return insets
  }

  /**
   * Variant 0 acts only when the day is selected and matches the helper's date. It looks up that
   * day-of-month's header in the current sections and scrolls the list so the row after the header
   * sits at the top. Any other variant stores the date in the filter state and redraws the
   * calendar decorators.
   */
  override fun onDateSelected(widget: MaterialCalendarView, day: CalendarDate, value: Boolean) {
    when (this.case_) {
      0 -> {
        val parent = first as CalendarDayFactory
        val helper = second as DayHolder
        if (value) {
          if (CalendarDayFactory.isSameDate(day, helper)) {
            val lookupPositionFromDate = parent.currentState
            if (lookupPositionFromDate != null) {
              val headers = lookupPositionFromDate.sections()
              if (headers != null) {
                // Sections are keyed by day of month, from 1 to 31. A missing state, section map
                // or header leaves the list where it is.
                val lookupHeaderForPosition = headers.get(day.localDate.dayOfMonth)
                if (lookupHeaderForPosition != null) {
                  // For example, a header at index 4 scrolls to position 5 with an offset of -1.
                  val layoutManager =
                    ((parent.listener as ListScroller).list as RecyclerView)
                      .getLayoutManager()
                  (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    lookupHeaderForPosition.index + 1,
                    -1,
                  )
                }
              }
            }
          }
        }
      }

      else -> {
        val state = first as FilterScreenState
        val controller = second as CalendarHeaderController
        // The date is stored as an epoch day, so 1970-01-02 becomes 1. Calling
        // invalidateDecorators makes the calendar redraw with the new value.
        state.setEpochDay(day.localDate.toEpochDay())
        controller.getBinding().calendar.invalidateDecorators()
      }
    }
  }

  /**
   * Loads up to loadBatchSize events for the destination's own priority first. It then fills the
   * remaining room from the other priorities in EventPriority declaration order, and finally
   * attaches each event's metadata rows. For example, with a batch of 100 and 60 events at its own
   * priority, the next priority is queried with a limit of 40. If that query returns 40, the loop
   * stops on its next pass.
   */
  override fun apply(obj: Any?): Any {
    val cr = first as EventStore
    val predicate = second as TransportDestination
    val sql = obj as SQLiteDatabase

    val events = cr.loadEvents(sql, predicate, cr.config.loadBatchSize)
    for (v in EventPriority.values()) {
      // The destination's own priority was already loaded above, so it is skipped here.
      if (v === predicate.priority) {
        continue
      }

      val remaining = cr.config.loadBatchSize - events.size
      if (remaining <= 0) {
        break
      }

      events.addAll(cr.loadEvents(sql, predicate.withPriority(v), remaining))
    }

    val map = HashMap<Long, MutableSet<MetadataEntry>>()
    // Builds a clause such as "event_id IN (3,7,9)", with commas between ids but none after the
    // last.
    val builder = StringBuilder("event_id IN (")
    for (i in 0..<events.size) {
      builder.append(events.get(i).id)
      if (i < events.size - 1) {
        builder.append(',')
      }
    }
    builder.append(')')
    val queryArgs = builder.toString()

    sql.query(
      "event_metadata",
      arrayOf("event_id", "name", "value"),
      queryArgs,
      null,
      null,
      null,
      null,
    ).use { cursor ->
      while (cursor.moveToNext()) {
        val handle = cursor.getLong(0)
        // Groups metadata rows by event id, creating the set the first time an id is seen.
        var lastReplayDeletedBold =
          map.get(handle)
        if (lastReplayDeletedBold == null) {
          lastReplayDeletedBold = HashSet()
          map.put(handle, lastReplayDeletedBold)
        }
        lastReplayDeletedBold.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
      }
    }

    // The list iterator's set replaces each element in place, so the load order is kept. Events
    // with no metadata rows stay exactly as loaded.
    val iterator = events.listIterator()
    while (iterator.hasNext()) {
      val stored = iterator.next()
      val _id = stored.id
      if (!map.containsKey(_id)) {
        continue
      }

      // The stored event is rebuilt with its metadata added and wrapped in a new StoredEvent with
      // the same id and destination.
      val eventBuilder = stored.event.toBuilder()
      for (entry in map.get(_id)!!) {
        eventBuilder.addMetadata(entry.key, entry.value)
      }

      iterator.set(
        StoredEvent(
          _id, stored.destination,
          eventBuilder.build(),
        ),
      )
    }
    return events
  }

  /**
   * Passes each record to the first sink and then to the second. If the first sink throws, the
   * second never gets the record.
   */
  override fun accept(cp: EventRecord) {
    val firstSink = first as RecordSink
    val secondSink = second as RecordSink
    firstSink.accept(cp)
    secondSink.accept(cp)
  }

  /**
   * Case 11 deletes the given event ids in a single statement. Any other case records a drop for
   * each map entry in the metrics store. Both cases return null.
   */
  override fun execute(): Any? {
    val uploader = first as EventUploader
    when (case_) {
      11 -> {
        val ids = second as Iterable<Long>
        val store = uploader.eventStore as EventStore
        // An empty id collection issues no statement at all.
        if (ids.iterator().hasNext()) {
          store.database().compileStatement(
            "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids),
          ).execute()
        }
        return null
      }

      else -> {
        for (entry in (second as HashMap<String, Int>).entries) {
          val store = uploader.metricsStore as EventStore
          // Each entry becomes one call. For example, {"a"=3} calls recordDrop(3, INVALID_PAYLOD,
          // "a").
          store.recordDrop(entry.value.toLong(), DropReason.INVALID_PAYLOD, entry.key)
        }
        return null
      }
    }
  }

  /**
   * Gives one AtomicBoolean to both a CancellationListener, added to the completer's future on the
   * same thread, and a CompleterTask run on the executor. If the future is null, no listener is
   * added, but the task still runs. Case 7 returns a label string; other cases return Unit.
   */
  override fun attachCompleter(completer: FutureCompleter): Any {
    val executor = first as Executor
    when (case_) {
      7 -> {
        val c = second as ForegroundTask
        val completedCallback = AtomicBoolean(false)
        val callback = CancellationListener(completedCallback, 0)
        completer.future?.addListener(
          callback, SameThreadExecutor.INSTANCE,
        )
        executor.execute(CompleterTask(completedCallback, completer, c, 2))
        return "setForegroundAsync"
      }

      else -> {
        // Here second is a plain function whose result goes to the CompleterTask.
        val c = second as () -> Any?
        val completedCallback = AtomicBoolean(false)
        val callback = CancellationListener(completedCallback, 1)
        completer.future?.addListener(
          callback, SameThreadExecutor.INSTANCE,
        )
        executor.execute(CompleterTask(completedCallback, completer, c, 5))
        return Unit
      }
    }
  }

  /**
   * Shows the month value (1 to 12) in the header, then redraws the decorators for the new month.
   */
  override fun onMonthChanged(widget: MaterialCalendarView?, day: CalendarDate) {
    val controller = first as CalendarHeaderController
    val holder = second as DayViewHolder
    controller.showMonth(holder, day.localDate.monthValue)
    holder.calendar.invalidateDecorators()
  }

  /**
   * Turns a sign-in failure into an error and posts it to the controller's executor. Case 4 posts
   * a begin-sign-in callback task; other cases post a sign-in-intent callback task with a
   * different message.
   */
  override fun onFailure(e: Exception) {
    when (this.case_) {
      4 -> {
        val controller = first as SignInRequestController
        val obj = second as CancellationSignal
        var name = "GET_NO_CREDENTIALS"
        // An ApiFailure whose status code is retryable becomes an error with code 2. Any other
        // exception or status becomes a NoCredentialsError.
        if (e is ApiFailure) {
          val apiException = e as ApiFailure
          if (CredentialStatusCodes.retryableCodes.contains(apiException.status.statusCode)) {
            name = "GET_INTERRUPTED"
          }
        }

        val message = "During begin sign in, failure response from one tap: " + e.message

        val exception =
          when (name) {
            "GET_CANCELED_TAG" -> CredentialRequestError(message, 0)
            "GET_INTERRUPTED" -> CredentialRequestError(message, 2)
            "GET_NO_CREDENTIALS" -> NoCredentialsError(message)
            else -> CredentialRequestError(message, 4)
          }
        // If the signal was already cancelled, the failure is dropped and no callback runs.
        if (!CancellationHelper.isCancelled(obj)) {
          controller.executor.execute(
            BeginSignInCallbackTask(
              controller,
              exception,
              0,
            ),
          )
        }
      }

      else -> {
        val controller = first as SignInIntentRequestController
        val cancellationSignal = second as CancellationSignal
        var name = "GET_NO_CREDENTIALS"
        // The same classification as case 4 applies here.
        if (e is ApiFailure) {
          val apiException = e as ApiFailure
          if (CredentialStatusCodes.retryableCodes.contains(apiException.status.statusCode)) {
            name = "GET_INTERRUPTED"
          }
        }

        val message = "During get sign-in intent, failure response from one tap: " + e.message
        val exception =
          when (name) {
            "GET_CANCELED_TAG" -> CredentialRequestError(message, 0)
            "GET_INTERRUPTED" -> CredentialRequestError(message, 2)
            "GET_NO_CREDENTIALS" -> NoCredentialsError(message)
            else -> CredentialRequestError(message, 4)
          }
        // A cancelled signal drops the failure here too.
        if (!CancellationHelper.isCancelled(cancellationSignal)) {
          controller.executor.execute(
            SignInIntentCallbackTask(
              controller,
              exception,
              0,
            ),
          )
        }
      }
    }
  }

  /**
   * Case 3 calls the component's factory inside a trace section named by first. Any other case
   * returns a VersionEntry named by first, whose value comes from the context and is chosen by
   * extractor.kind.
   */
  override fun createInfo(container: ComponentProvider): Any? {
    val name = first as String
    val obj = second

    when (case_) {
      3 -> {
        val ec = obj as ComponentDefinition
        try {
          Trace.beginSection(name)
          val b = ec.factory.createInfo(container)
          return b
        } finally {
          // Runs in finally so the section is closed even when the factory throws.
          Trace.endSection()
        }
      }

      else -> {
        val extractor = obj as ContextValueExtractor
        // The Context is taken from the container; every kind below reads from it.
        val context = container.get(Context::class.java) as Context
        var value = ""
        when (extractor.kind) {
          6 -> {
            val applicationInfo = context.applicationInfo
            if (applicationInfo != null) {
              value = applicationInfo.targetSdkVersion.toString()
            }
          }

          7 -> {
            val applicationInfo = context.applicationInfo
            if (applicationInfo != null) {
              // The minimum SDK is read only on API 24 or higher. Older devices keep the default
              // value.
              if (Build.VERSION.SDK_INT >= 24) {
                value = AppInfoHelper.minSdkVersion(applicationInfo).toString()
              }
            }
          }

          // The first matching feature wins, checked in the order tv, watch, auto, embedded.
          // Embedded is checked only on API 26 or higher, and if none match, value keeps its
          // default.
          8 -> {
            if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
              value = "tv"
            } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
              value = "watch"
            } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
              value = "auto"
            } else if (Build.VERSION.SDK_INT >= 26 &&
              context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
              value = "embedded"
            }
          }

          else -> {
            // When there is no installer name, value keeps its default.
            val installer = context.packageManager.getInstallerPackageName(context.packageName)
            if (installer != null) {
              value = AppInfoHelper.safeValue(installer)
            }
          }
        }

        return VersionEntry(name, value)
      }
    }
  }
}
