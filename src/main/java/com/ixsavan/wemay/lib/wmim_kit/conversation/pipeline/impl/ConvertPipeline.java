/*
 * Overrides start so that the input becomes the converter's output before any pipe runs; with no
 * converter set, the input passes through unchanged.
 */
package com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.impl;

/**
 * A ListPipeline whose input first goes through a converter.
 */
public class ConvertPipeline<I, O> extends ListPipeline<I, O> {

    public interface Converter<I, O> {
        O convert(I input);
    }

    private Converter<I, O> converter;

    public void setConverter(Converter<I, O> converter) {
        this.converter = converter;
    }

    @Override
    protected Object start(I input) {
        return converter == null ? input : converter.convert(input);
    }
}
