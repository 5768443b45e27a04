/*
 * Kotlin one-argument function object. When invoked, it casts its argument to a Continuation and
 * forwards it to ContentDao's default saveContents with the DiscoverDaoImpl, DiscoverEntity and
 * four lists captured at construction. It returns whatever that call returns, and any other
 * argument type fails the cast.
 */
package app.articles;

import app.content.entity.DiscoverEntity;
import java.util.List;

public final class MultiListInvoker implements kotlin.jvm.functions.Function1 {
    public final DiscoverDaoImpl first;
    public final DiscoverEntity second;
    public final List third;
    public final List fourth;
    public final List fifth;
    public final List sixth;

    public MultiListInvoker(DiscoverDaoImpl discoverDaoImpl, DiscoverEntity discoverEntity, List list, List list2, List list3, List list4) {
        this.first = discoverDaoImpl;
        this.second = discoverEntity;
        this.third = list;
        this.fourth = list2;
        this.fifth = list3;
        this.sixth = list4;
    }

    @Override
    public final Object invoke(Object obj) {
        return ContentDao.DefaultImpls.saveContents(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, (kotlin.coroutines.Continuation) obj);
    }
}
