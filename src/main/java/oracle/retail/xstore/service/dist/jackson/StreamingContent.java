/*
 * Models a sequence whose elements are pushed one by one to a consumer; get turns it into a list
 * by collecting each pushed element into a new ArrayList.
 */
package oracle.retail.xstore.service.dist.jackson;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public interface StreamingContent<T> extends Supplier<List<T>> {

	public void writeTo(Consumer<T> argConsumer);

	@Override
	public default List<T> get() {
		List<T> list = new ArrayList<>();
		this.writeTo(list::add);
		return list;
	}

}
