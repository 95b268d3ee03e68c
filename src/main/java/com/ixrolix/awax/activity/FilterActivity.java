/*
 * Shows a list whose adapter is rebuilt on every resume and on every FiltersUpdatedEvent, plus a
 * pulsing empty-state text that runs ReloadOrBuyClickListener with the pulse animation when
 * clicked. Bus registration is done inline. onPostResume finds this class's @OnMessage methods by
 * reflection, caches them per class in HandlerMethodFinder.methodCache, borrows a MethodSearch
 * from a four-slot pool, and subscribes each method under the bus lock. onPause, under the same
 * lock, removes every Registration held by this activity and its entry in typesBySubscriber.
 */
package com.ixrolix.awax.activity;

import util.MethodSearch;

import app.ui.BaseActivity;
import app.ui.FilterAnimationListener;
import app.ui.FilterAdapter;

import org.greenrobot.eventbus.android.AndroidDependenciesDetector;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.ReloadOrBuyClickListener;

import com.ixrolix.awax.FiltersUpdatedEvent;
import com.ixrolix.awax.R;

import bus.HandlerMethod;
import bus.HandlerMethodFinder;
import bus.MessageBus;
import bus.OnMessage;
import bus.Registration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

/**
 * Registers on the message bus in onPostResume and unregisters in onPause, so FiltersUpdatedEvent reaches
 * only a resumed screen.
 */
public class FilterActivity extends BaseActivity {
	public RecyclerView recyclerView;
	public TextView emptyText;
	public View loadingView;
	/**
	 * Becomes true once any FiltersUpdatedEvent arrives; nothing in this class sets it back.
	 */
	public boolean messageReceived = false;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131558430);
		this.recyclerView = (RecyclerView) findViewById(2131362084);
		this.emptyText = (TextView) findViewById(2131361937);
		this.loadingView = findViewById(2131361938);
		// The pulse lasts 750 ms per cycle, repeats without end (-1) and plays back and forth
		// (mode 2) with linear timing.
		Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.filter_pulse);
        loadAnimation.setDuration(750L);
        loadAnimation.setRepeatCount(-1);
        loadAnimation.setRepeatMode(2);
        loadAnimation.setInterpolator(new LinearInterpolator());
		Animation loadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		loadAnimation2.setInterpolator(new AccelerateInterpolator());
		loadAnimation.setAnimationListener(new FilterAnimationListener(this, loadAnimation2));
		this.emptyText.setOnClickListener(new ReloadOrBuyClickListener(1, this, loadAnimation));
	}

	/**
	 * The MAIN thread mode is read from this annotation into a HandlerMethod when onPostResume
	 * scans the class.
	 */
	@OnMessage(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(FiltersUpdatedEvent event) {
		this.messageReceived = true;
		this.recyclerView.setAdapter(new FilterAdapter());
	}

	@Override
	public final void onPause() {
		MessageBus eventBus = MessageBus.getDefault();
		synchronized (eventBus) {
			// typesBySubscriber lists the event classes this activity subscribed to; a missing
			// entry means no subscribe happened since the last removal.
			List list = (List) eventBus.typesBySubscriber.get(this);
			if (list != null) {
				Iterator it = list.iterator();
				while (it.hasNext()) {
					Class cls = (Class) it.next();
					List list2 = (List) eventBus.subscriptionsByEventType.get(cls);
					if (list2 != null) {
						int size = list2.size();
						int i = 0;
						// Removing at i shifts later entries left, so i and size both step back to
						// recheck that slot and stop at the new end. Example: size 3 with a match
						// at 0 removes it, i goes to -1 and back to 0, and size becomes 2.
						while (i < size) {
							Registration eventType = (Registration) list2.get(i);
							if (eventType.subscriber == this) {
								eventType.active = false;
								list2.remove(i);
								i--;
								size--;
							}
							i++;
						}
					}
				}
				// The subscriber's own entry is dropped only after all of its event types have
				// been cleaned.
				eventBus.typesBySubscriber.remove(this);
			} else {
				// Removing an activity that is not registered only logs a warning and does not
				// throw.
				eventBus.logger.log(Level.WARNING, "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
			}
		}
		super.onPause();
	}

	@Override
	public final void onPostResume() {
		super.onPostResume();
		// A fresh adapter on every resume reloads the list even if no event arrived while paused.
		this.recyclerView.setAdapter(new FilterAdapter());
		MessageBus eventBus = MessageBus.getDefault();
		if (AndroidDependenciesDetector.isAndroidSDKAvailable()) {
			try {
				if (false) {
					throw (ClassNotFoundException) null;
				}
				Class<?> androidComponents = AndroidComponentsImpl.class;
			} catch (ClassNotFoundException unused) {
				throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
			}
		}
		Class<?> cls = getClass();
		eventBus.methodFinder.getClass();
		ConcurrentHashMap methodCache = HandlerMethodFinder.methodCache;
		// Found methods are cached per class, so the reflective search below runs once per
		// activity class.
		List list = (List) methodCache.get(cls);
		if (list == null) {
			MethodSearch[] subscriberMethodFinderPool;
			MethodSearch finder;
			subscriberMethodFinderPool = HandlerMethodFinder.searchPool;
			// Reuse a pooled search state if one is free, otherwise create a new one.
			found:
			{
				synchronized (subscriberMethodFinderPool) {
					// The first filled slot of the four is taken and set to null, so no other
					// caller can take the same MethodSearch.
					for (int i = 0; i < 4; i++) {
						finder = subscriberMethodFinderPool[i];
						if (finder != null) {
							subscriberMethodFinderPool[i] = null;
							break found;
						}
					}
				}
				finder = new MethodSearch();
			}
			// The search state is reset to start at this class before walking up its hierarchy.
			Class<?> findState = cls;
			finder.clazz = findState;
			finder.subscriberClass = findState;
			finder.skipSuperClasses = false;
			finder.subscriberInfo = null;
            while (finder.clazz != null) {
				finder.subscriberInfo = null;
				Method[] methods = null;
                try {
						// getDeclaredMethods covers only this class. If it fails, getMethods
						// returns public methods including inherited ones, and the superclass walk
						// is marked to stop.
						Method[] findMethodsName = ((Class) finder.clazz).getDeclaredMethods();
						methods = findMethodsName;
				} catch (Throwable th) {
					try {
                        Class<?> classToInspect = (Class) finder.clazz;
                            Method[] methodsName = classToInspect.getMethods();
                            methods = methodsName;
                        finder.skipSuperClasses = true;
                    } catch (LinkageError error) {
						String message = "Could not inspect methods of " + ((Class) finder.clazz).getName() + ". Please make this class visible to EventBus annotation processor to avoid reflection.";
                        throw new EventBusException(message, error);
                    }
                }
                for (Method method : methods) {
                    int modifiers = method.getModifiers();
                    // A method must be public (bit 1) and carry none of the bits in 5192, which is
                    // ABSTRACT, STATIC, BRIDGE and SYNTHETIC combined (1024 + 8 + 64 + 4096).
                    if ((modifiers & 1) != 0 && (modifiers & 5192) == 0) {
						Class<?>[] parameterTypes = method.getParameterTypes();
                        // Only one-parameter methods qualify, and that parameter's type becomes
                        // the event class.
                        if (parameterTypes.length == 1) {
							OnMessage annotation = method.getAnnotation(OnMessage.class);
                            if (annotation != null) {
                                Class<?> eventClass = parameterTypes[0];
                                Map methodsByEventType = (Map) finder.methodsByEventType;
                                Object existing = methodsByEventType.put(eventClass, method);
                                // When an event class was already seen, the earlier Method is
                                // checked again and throws IllegalStateException if it fails, then
                                // it is replaced in the map by the finder as a marker. The new
                                // method is added only if checkSignature accepts it.
                                if (existing != null) {
                                    if (existing instanceof Method) {
                                        if (!finder.checkSignature((Method) existing, eventClass)) {
                                            throw new IllegalStateException();
                                        }
                                        methodsByEventType.put(eventClass, finder);
                                    }
                                    if (!finder.checkSignature(method, eventClass)) {
                                        continue;
                                    }
                                }
                                ThreadMode mode = annotation.threadMode();
                                ((List) finder.foundMethods)
                                        .add(new HandlerMethod(method, eventClass, mode, annotation.priority(), annotation.sticky()));
                            }
                        }
                    }
                }
                // After the getMethods fallback the walk ends. Otherwise it moves to the
                // superclass and stops at the first class named under java., javax., android. or
                // androidx.
                if (finder.skipSuperClasses) {
                    finder.clazz = null;
                } else {
                    finder.clazz = ((Class) finder.clazz).getSuperclass();
                    String name = ((Class) finder.clazz).getName();
                    if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                        finder.clazz = null;
                    }
                }
            }
			// Results are copied out before the search state is cleared and put back into the
			// first empty pool slot; if all four slots are full, it is simply not kept.
			ArrayList arrayList = new ArrayList((List) finder.foundMethods);
			list = arrayList;
			((List) finder.foundMethods).clear();
			((Map) finder.methodsByEventType).clear();
			((Map) finder.methodKeys).clear();
			((StringBuilder) finder.keyBuilder).setLength(0);
			finder.subscriberClass = null;
			finder.clazz = null;
			finder.skipSuperClasses = false;
			finder.subscriberInfo = null;
			synchronized (HandlerMethodFinder.searchPool) {
				for (int slot = 0; slot < 4; slot = slot + 1) {
					if (HandlerMethodFinder.searchPool[slot] == null) {
						HandlerMethodFinder.searchPool[slot] = finder;
						break;
					}
				}
			}
			// A class without handler methods throws here and is never cached, so each resume
			// would search it again.
			if (arrayList.isEmpty()) {
				throw new EventBusException("Subscriber " + cls + " and its super classes have no public methods with the @Subscribe annotation");
			}
			methodCache.put(cls, list);
		}
		// Subscribing holds the same bus lock that onPause takes, so the two never interleave on
		// the bus maps.
		synchronized (eventBus) {
			for (HandlerMethod subscriberMethod : (List<HandlerMethod>) list) {
				eventBus.subscribe(this, subscriberMethod);
			}
		}
	}
}
