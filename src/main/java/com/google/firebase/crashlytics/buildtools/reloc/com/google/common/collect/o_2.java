/*
 * Per-element consumer whose behaviour is picked by kind, with b and c holding the objects each
 * branch casts and forwards. The two-argument constructor fixes kind 1 for a filtered collection,
 * putting the collection in c and the action in b.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

// Consumer whose body is chosen by the index in a.
public final class o_2 implements Consumer {

  public final int a;
  public final Object b;
  public final Object c;

  public o_2(int kind, Object action, Object source) {
    this.a = kind;
    this.b = action;
    this.c = source;
  }

  public o_2(Collections2.FilteredCollection collection, Consumer action) {
    this.a = 1;
    this.c = collection;
    this.b = action;
  }

  @Override
  public final void accept(Object object) {
    switch (a) {
      case 0:
        CollectSpliterators$1.a((Consumer) b, (Function) c, object);
        break;
      case 1:
        Collections2.FilteredCollection.c((Collections2.FilteredCollection) c, (Consumer) b, object);
        break;
      case 2:
        Maps.AsMapView.c((Maps.AsMapView) b, (BiConsumer) c, object);
        break;
      // Any kind other than 0 to 2 treats b as a NavigableAsMapView.
      default:
        Maps.NavigableAsMapView.d((Maps.NavigableAsMapView) b, (BiConsumer) c, object);
        break;
    }
  }
}
