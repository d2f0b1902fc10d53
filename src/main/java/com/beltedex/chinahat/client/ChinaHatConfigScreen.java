/*
 * Builds the settings menu. Six buttons each cycle or flip one field of ChinaHatConfig.INSTANCE
 * and relabel themselves from the new value, and a final button closes the screen. Edits apply to
 * the shared instance at once but reach disk only when method_25419 runs, which saves and then
 * returns to the screen that opened this one.
 */
package com.beltedex.chinahat.client;

import com.beltedex.chinahat.config.ChinaHatConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class ChinaHatConfigScreen extends class_437 {
    /**
     * Screen restored on close, as passed in by whoever opened this one.
     */
    private final class_437 parent;

    public ChinaHatConfigScreen(class_437 parent) {
        super(class_2561.method_43470("VXV's China Hat"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Centres the 200-wide buttons: with a width of 400, x is 100. Rows sit 24 apart, with
        // wider gaps before the star group and before the last button, so y runs 48, 72, 96, then
        // 128, 152, 176, then 212.
        int x = this.field_22789 / 2 - 100;
        int y = 48;

        this.method_37063(class_4185.method_46430(hatText(), button -> {
            // Each handler writes the field first and then rebuilds the label from it, so the text
            // always shows the stored value.
            ChinaHatConfig.INSTANCE.hatEnabled = !ChinaHatConfig.INSTANCE.hatEnabled;
            button.method_25355(hatText());
        }).method_46434(x, y, 200, 20).method_46431());

        y += 24;
        this.method_37063(class_4185.method_46430(colorText(), button -> {
            // next() wraps around, so repeated clicks cycle through every constant in declaration
            // order.
            ChinaHatConfig.INSTANCE.colorMode = ChinaHatConfig.INSTANCE.colorMode.next();
            button.method_25355(colorText());
        }).method_46434(x, y, 200, 20).method_46431());

        y += 24;
        this.method_37063(class_4185.method_46430(qualityText(), button -> {
            ChinaHatConfig.INSTANCE.hatQuality = ChinaHatConfig.INSTANCE.hatQuality.next();
            button.method_25355(qualityText());
        }).method_46434(x, y, 200, 20).method_46431());

        y += 32;
        this.method_37063(class_4185.method_46430(starsText(), button -> {
            ChinaHatConfig.INSTANCE.starsEnabled = !ChinaHatConfig.INSTANCE.starsEnabled;
            button.method_25355(starsText());
        }).method_46434(x, y, 200, 20).method_46431());

        y += 24;
        this.method_37063(class_4185.method_46430(densityText(), button -> {
            ChinaHatConfig.INSTANCE.starDensity = ChinaHatConfig.INSTANCE.starDensity.next();
            button.method_25355(densityText());
        }).method_46434(x, y, 200, 20).method_46431());

        y += 24;
        this.method_37063(class_4185.method_46430(radiusText(), button -> {
            ChinaHatConfig.INSTANCE.starRadius = ChinaHatConfig.INSTANCE.starRadius.next();
            button.method_25355(radiusText());
        }).method_46434(x, y, 200, 20).method_46431());

        y += 36;
        // Routes through method_25419 so this button shares the same save-then-return step as any
        // other way of closing.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save & Done"), button -> this.method_25419())
                .method_46434(x, y, 200, 20)
                .method_46431());
    }

    private class_2561 hatText() {
        return class_2561.method_43470("China Hat: " + onOff(ChinaHatConfig.INSTANCE.hatEnabled));
    }

    private class_2561 colorText() {
        return class_2561.method_43470("Hat Color: " + ChinaHatConfig.INSTANCE.colorMode.label);
    }

    private class_2561 qualityText() {
        return class_2561.method_43470("Hat Quality: " + ChinaHatConfig.INSTANCE.hatQuality.label);
    }

    private class_2561 starsText() {
        return class_2561.method_43470("Stars Around Me: " + onOff(ChinaHatConfig.INSTANCE.starsEnabled));
    }

    private class_2561 densityText() {
        return class_2561.method_43470("Star Density: " + ChinaHatConfig.INSTANCE.starDensity.label);
    }

    private class_2561 radiusText() {
        return class_2561.method_43470("Star Radius: " + ChinaHatConfig.INSTANCE.starRadius.label);
    }

    private static String onOff(boolean value) {
        return value ? "ON" : "OFF";
    }

    @Override
    public void method_25419() {
        // Saves before switching screens; save swallows IOException, so the screen still closes
        // after a failed write.
        ChinaHatConfig.save();
        // Without a client reference the save still happens, but no screen change is requested.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The fill and text are drawn first and the widgets last through super, so the buttons
        // paint over the background.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0101018);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        context.method_25300(this.field_22793, "Client-side only \u2022 optimized for low FPS impact", this.field_22789 / 2, 32, 0xA8B3CF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
