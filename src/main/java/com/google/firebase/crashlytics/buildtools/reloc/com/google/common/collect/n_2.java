/*
 * Per-element consumer whose behaviour is picked by kind. The three-argument constructor stores a
 * function and a source for kinds 0 and 1, while the two-argument constructor fixes kind 2 for a
 * transformed collection.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.Function;

// Consumer whose body is chosen by the index in a.
public final class n_2 implements Consumer {

  public final int a;
  public final Object b;
  public final Object c;

  public n_2(Object source, Function action,  int kind) {
    this.a = kind;
    this.c = source;
    this.b = action;
  }

  /**
   * The field layout is reversed here: b holds the collection and c the action, whereas the other
   * constructor puts the source in c.
   */
  public n_2(Collections2.TransformedCollection collection, Consumer action) {
    this.a = 2;
    this.b = collection;
    this.c = action;
  }

  @Override
  public final void accept(Object object) {
    switch (a) {
      case 0:
        CollectSpliterators$1.b((Consumer) c, (Function) b, object);
        break;
      case 1:
        CollectSpliterators$1_1FlatMapSpliterator.b((CollectSpliterators$1_1FlatMapSpliterator) c, (Function) b, object);
        break;
      default:
        Collections2.TransformedCollection.b((Collections2.TransformedCollection) b, (Consumer) c, object);
        break;
    }
  }
}
