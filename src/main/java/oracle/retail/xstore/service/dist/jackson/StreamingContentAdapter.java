/*
 * Wraps another streaming content and applies the mapping function to each element as it is
 * pushed, so conversion happens again on every writeTo rather than once up front.
 */
package oracle.retail.xstore.service.dist.jackson;

import java.util.function.Consumer;
import java.util.function.Function;

public class StreamingContentAdapter<U, T> implements StreamingContent<T> {

	private final StreamingContent<U> input;

	private final Function<U, T> mapper;

	public StreamingContentAdapter(StreamingContent<U> argInput, Function<U, T> argMapper) {
		input = argInput;
		mapper = argMapper;
	}

	@Override
	public void writeTo(Consumer<T> argConsumer) {
		input.writeTo(e -> argConsumer.accept(mapper.apply(e)));

	}

}
