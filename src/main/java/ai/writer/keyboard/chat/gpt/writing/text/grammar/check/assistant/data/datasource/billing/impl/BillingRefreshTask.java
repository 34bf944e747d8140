/*
 * Defers starting a billing connection: each run fetches the held source's billing client and
 * calls startConnection with that same source as its argument.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.impl;

public final class BillingRefreshTask implements Runnable {

    public final BillingRemoteDataSourceImpl source;

    public BillingRefreshTask(final BillingRemoteDataSourceImpl billingRemoteDataSource) {
        source = billingRemoteDataSource;
    }

    @Override
    public final void run() {
        source.getBillingClient().startConnection(source);
    }
}
