/*
 * Gives callers three static entry points that hand a plain message, a message with a
 * string-to-string map, or a Throwable to the EventLogger found in the networkConfig field of the
 * AdConfig held in AdManager2.listener. Besides the constants, this class keeps no state of its
 * own. Each call re-reads AdManager2.listener, so whatever listener is set at that moment receives
 * the data, and no setup call is needed first. When either link in that chain is null, the call
 * returns without doing anything and without signalling it. A private helper turns a Throwable
 * into printable stack-trace text, except when a host-lookup failure appears anywhere in its cause
 * chain.
 */
package com.garritec.etweget.ads;

import com.garritec.etweget.StringDecryptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * Forwards messages, events with fields and errors to the network config of the current listener, if there is one.
 */
public class LogFacade {
	/**
	 * Each of these constants is filled once, while the class is being initialized, by its own
	 * call to StringDecryptor.decrypt. If any of those calls throws, loading fails with
	 * ExceptionInInitializerError. Every later use of LogFacade, including the three log methods
	 * below, then fails with NoClassDefFoundError instead of logging.
	 */
	public static final String decodedConstant001 = StringDecryptor.decrypt("");
	public static final String decodedConstant002 = StringDecryptor.decrypt("");
	public static final String decodedConstant003 = StringDecryptor.decrypt("");
	public static final String decodedConstant004 = StringDecryptor.decrypt("");
	public static final String decodedConstant005 = StringDecryptor.decrypt("");
	public static final String decodedConstant006 = StringDecryptor.decrypt("");
	public static final String decodedConstant007 = StringDecryptor.decrypt("");
	public static final String decodedConstant008 = StringDecryptor.decrypt("");
	public static final String decodedConstant009 = StringDecryptor.decrypt("");
	public static final String decodedConstant010 = StringDecryptor.decrypt("");
	public static final String decodedConstant011 = StringDecryptor.decrypt("");
	public static final String decodedConstant012 = StringDecryptor.decrypt("");
	public static final String decodedConstant013 = StringDecryptor.decrypt("");
	public static final String decodedConstant014 = StringDecryptor.decrypt("");
	public static final String decodedConstant015 = StringDecryptor.decrypt("");
	public static final String decodedConstant016 = StringDecryptor.decrypt("");
	public static final String decodedConstant017 = StringDecryptor.decrypt("");
	public static final String decodedConstant018 = StringDecryptor.decrypt("");
	public static final String decodedConstant019 = StringDecryptor.decrypt("");
	public static final String decodedConstant020 = StringDecryptor.decrypt("");
	public static final String decodedConstant021 = StringDecryptor.decrypt("");
	public static final String decodedConstant022 = StringDecryptor.decrypt("");
	public static final String decodedConstant023 = StringDecryptor.decrypt("");
	public static final String decodedConstant024 = StringDecryptor.decrypt("");
	public static final String decodedConstant025 = StringDecryptor.decrypt("");
	public static final String decodedConstant026 = StringDecryptor.decrypt("");
	public static final String decodedConstant027 = StringDecryptor.decrypt("");
	public static final String decodedConstant028 = StringDecryptor.decrypt("");
	public static final String decodedConstant029 = StringDecryptor.decrypt("");
	public static final String decodedConstant030 = StringDecryptor.decrypt("");
	public static final String decodedConstant031 = StringDecryptor.decrypt("");
	public static final String decodedConstant032 = StringDecryptor.decrypt("");
	public static final String decodedConstant033 = StringDecryptor.decrypt("");
	public static final String decodedConstant034 = StringDecryptor.decrypt("");
	public static final String decodedConstant035 = StringDecryptor.decrypt("");
	public static final String decodedConstant036 = StringDecryptor.decrypt("");
	public static final String decodedConstant037 = StringDecryptor.decrypt("");
	public static final String decodedConstant038 = StringDecryptor.decrypt("");
	public static final String decodedConstant039 = StringDecryptor.decrypt("");
	public static final String decodedConstant040 = StringDecryptor.decrypt("");
	public static final String decodedConstant041 = StringDecryptor.decrypt("");
	public static final String decodedConstant042 = StringDecryptor.decrypt("");
	public static final String decodedConstant043 = StringDecryptor.decrypt("");
	public static final String decodedConstant044 = StringDecryptor.decrypt("");
	public static final String decodedConstant045 = StringDecryptor.decrypt("");
	public static final String decodedConstant046 = StringDecryptor.decrypt("");
	public static final String decodedConstant047 = StringDecryptor.decrypt("");
	public static final String decodedConstant048 = StringDecryptor.decrypt("");
	public static final String decodedConstant049 = StringDecryptor.decrypt("");
	public static final String decodedConstant050 = StringDecryptor.decrypt("");
	public static final String decodedConstant051 = StringDecryptor.decrypt("");
	public static final String decodedConstant052 = StringDecryptor.decrypt("");
	public static final String decodedConstant053 = StringDecryptor.decrypt("");
	public static final String decodedConstant054 = StringDecryptor.decrypt("");
	public static final String decodedConstant055 = StringDecryptor.decrypt("");
	public static final String decodedConstant056 = StringDecryptor.decrypt("");
	public static final String decodedConstant057 = StringDecryptor.decrypt("");
	public static final String decodedConstant058 = StringDecryptor.decrypt("");
	public static final String decodedConstant059 = StringDecryptor.decrypt("");
	public static final String decodedConstant060 = StringDecryptor.decrypt("");
	public static final String decodedConstant061 = StringDecryptor.decrypt("");
	public static final String decodedConstant062 = StringDecryptor.decrypt("");
	public static final String decodedConstant063 = StringDecryptor.decrypt("");
	public static final String decodedConstant064 = StringDecryptor.decrypt("");
	public static final String decodedConstant065 = StringDecryptor.decrypt("");
	public static final String decodedConstant066 = StringDecryptor.decrypt("");
	public static final String decodedConstant067 = StringDecryptor.decrypt("");
	public static final String decodedConstant068 = StringDecryptor.decrypt("");
	public static final String decodedConstant069 = StringDecryptor.decrypt("");
	public static final String decodedConstant070 = StringDecryptor.decrypt("");
	public static final String decodedConstant071 = StringDecryptor.decrypt("");
	public static final String decodedConstant072 = StringDecryptor.decrypt("");
	public static final String decodedConstant073 = StringDecryptor.decrypt("");
	public static final String decodedConstant074 = StringDecryptor.decrypt("");
	public static final String decodedConstant075 = StringDecryptor.decrypt("");
	public static final String decodedConstant076 = StringDecryptor.decrypt("");
	public static final String decodedConstant077 = StringDecryptor.decrypt("");
	public static final String decodedConstant078 = StringDecryptor.decrypt("");
	public static final String decodedConstant079 = StringDecryptor.decrypt("");
	public static final String decodedConstant080 = StringDecryptor.decrypt("");
	public static final String decodedConstant081 = StringDecryptor.decrypt("");
	public static final String decodedConstant082 = StringDecryptor.decrypt("");
	public static final String decodedConstant083 = StringDecryptor.decrypt("");
	public static final String decodedConstant084 = StringDecryptor.decrypt("");
	public static final String decodedConstant085 = StringDecryptor.decrypt("");
	public static final String decodedConstant086 = StringDecryptor.decrypt("");
	public static final String decodedConstant087 = StringDecryptor.decrypt("");
	public static final String decodedConstant088 = StringDecryptor.decrypt("");
	public static final String decodedConstant089 = StringDecryptor.decrypt("");
	public static final String decodedConstant090 = StringDecryptor.decrypt("");
	public static final String decodedConstant091 = StringDecryptor.decrypt("");
	public static final String decodedConstant092 = StringDecryptor.decrypt("");
	public static final String decodedConstant093 = StringDecryptor.decrypt("");
	public static final String decodedConstant094 = StringDecryptor.decrypt("");
	public static final String decodedConstant095 = StringDecryptor.decrypt("");
	public static final String decodedConstant096 = StringDecryptor.decrypt("");
	public static final String decodedConstant097 = StringDecryptor.decrypt("");
	public static final String decodedConstant098 = StringDecryptor.decrypt("");
	public static final String decodedConstant099 = StringDecryptor.decrypt("");
	public static final String decodedConstant100 = StringDecryptor.decrypt("");
	public static final String decodedConstant101 = StringDecryptor.decrypt("");
	public static final String decodedConstant102 = StringDecryptor.decrypt("");
	public static final String decodedConstant103 = StringDecryptor.decrypt("");
	public static final String decodedConstant104 = StringDecryptor.decrypt("");
	public static final String decodedConstant105 = StringDecryptor.decrypt("");
	public static final String decodedConstant106 = StringDecryptor.decrypt("");
	public static final String decodedConstant107 = StringDecryptor.decrypt("");
	public static final String decodedConstant108 = StringDecryptor.decrypt("");
	public static final String decodedConstant109 = StringDecryptor.decrypt("");
	public static final String decodedConstant110 = StringDecryptor.decrypt("");
	public static final String decodedConstant111 = StringDecryptor.decrypt("");
	public static final String decodedConstant112 = StringDecryptor.decrypt("");
	public static final String decodedConstant113 = StringDecryptor.decrypt("");
	public static final String decodedConstant114 = StringDecryptor.decrypt("");
	public static final String decodedConstant115 = StringDecryptor.decrypt("");
	public static final String decodedConstant116 = StringDecryptor.decrypt("");
	public static final String decodedConstant117 = StringDecryptor.decrypt("");
	public static final String decodedConstant118 = StringDecryptor.decrypt("");
	public static final String decodedConstant119 = StringDecryptor.decrypt("");
	public static final String decodedConstant120 = StringDecryptor.decrypt("");
	public static final String decodedConstant121 = StringDecryptor.decrypt("");
	public static final String decodedConstant122 = StringDecryptor.decrypt("");
	public static final String decodedConstant123 = StringDecryptor.decrypt("");
	public static final String decodedConstant124 = StringDecryptor.decrypt("");
	public static final String decodedConstant125 = StringDecryptor.decrypt("");
	public static final String decodedConstant126 = StringDecryptor.decrypt("");
	public static final String decodedConstant127 = StringDecryptor.decrypt("");

	// Returns the full stack trace, or an empty string when an UnknownHostException is somewhere in the cause chain.
	private static String stackTraceToString(Throwable throwable) {
		// A null input yields the empty string right away, so a caller can pass an optional error
		// without checking it first.
		if (throwable == null)
			return "";

		try {
			// The walk uses its own variable so that throwable still points at the outermost
			// exception when the full trace is printed further down.
			Throwable throwableToCheck = throwable;
			while (throwableToCheck != null) {
				// The match counts at any depth. For example, an IOException whose cause is a
				// RuntimeException whose cause is an UnknownHostException is matched on the third
				// step and returns the empty string. So a host-lookup failure never produces trace
				// text, even when it is wrapped.
				if (throwableToCheck instanceof UnknownHostException)
					return "";
				// getCause returns null at the end of the chain, and that null ends the loop; if
				// nothing matched, control reaches the trace printing below.
				throwableToCheck = throwableToCheck.getCause();
			}
			// The StringWriter collects text in memory, so no file or console output happens on
			// the success path.
			final StringWriter sw = new StringWriter();
			final PrintWriter pw = new PrintWriter(sw);
			// printStackTrace writes the whole trace into the PrintWriter, including every "Caused
			// by" section for the nested causes that were just checked.
			throwable.printStackTrace(pw);
			// Flushing before toString pushes any text held in the PrintWriter into the
			// StringWriter; without it, the returned string could be cut short.
			pw.flush();
			return sw.toString();
		} catch (Exception ex) {
			// A failure while building the text is printed to standard error rather than rethrown.
			// The method then falls through to return the empty string, so no exception reaches
			// the caller from here.
			ex.printStackTrace();
		}
		return "";
	}

	public static void logMessage(String message) {
		// The static listener is copied into a local once, so the null check and the use below
		// work on the same object even if AdManager2.listener is replaced in the meantime.
		AdConfig listener = AdManager2.listener;
		if (listener != null) {
			// networkConfig is likewise read into a local once, so the reference that is
			// null-checked is the one that receives the call.
			EventLogger networkConfig = listener.networkConfig;
			// Both links must be non-null. Otherwise the message is dropped with no error, no
			// fallback output and no return value to tell the caller it was lost.
			if (networkConfig != null) {
				// The message string goes to trackEvent unchanged; nothing here checks it for null
				// or empty text.
				networkConfig.trackEvent(message);
			}
		}
	}

	public static void logMessageWithFields(String message, Map<String, String> fields) {
		// Same lookup and silent drop as logMessage, so the two stay consistent if the way the
		// logger is found ever changes.
		AdConfig listener = AdManager2.listener;
		if (listener != null) {
			EventLogger networkConfig = listener.networkConfig;
			if (networkConfig != null) {
				// The map is handed over as the same reference, with no copy made here, together
				// with the unchanged message.
				networkConfig.trackEventWithParams(message, fields);
			}
		}
	}

	public static void logThrowable(Throwable throwable) {
		// Same chain of null checks as the other two log methods. This method itself does not call
		// stackTraceToString, so the UnknownHostException filtering above is not applied on this
		// path.
		AdConfig listener = AdManager2.listener;
		if (listener != null) {
			EventLogger networkConfig = listener.networkConfig;
			if (networkConfig != null) {
				// The Throwable, including any null the caller passes, reaches logError as it is;
				// what gets recorded is left to the EventLogger.
				networkConfig.logError(throwable);
			}
		}
	}
}
