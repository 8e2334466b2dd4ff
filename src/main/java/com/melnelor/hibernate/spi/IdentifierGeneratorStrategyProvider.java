/*
 * Supplies the map from strategy name to generator class that Hibernate's JPA bootstrap consults.
 * Each listed name resolves to one of the id package's generators, which keep preset ids.
 */
package com.melnelor.hibernate.spi;

import com.melnelor.hibernate.id.ForeignGenerator;
import com.melnelor.hibernate.id.GuidGenerator;
import com.melnelor.hibernate.id.IdentityGenerator;
import com.melnelor.hibernate.id.IncrementGenerator;
import com.melnelor.hibernate.id.SelectGenerator;
import com.melnelor.hibernate.id.SequenceStyleGenerator;
import com.melnelor.hibernate.id.TableGenerator;
import com.melnelor.hibernate.id.UuidGenerator;
import com.melnelor.hibernate.id.UuidHexGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * 主键生成器
 */
public class IdentifierGeneratorStrategyProvider implements org.hibernate.jpa.spi.IdentifierGeneratorStrategyProvider {

    @Override
    public Map<String, Class<?>> getStrategies() {
        // A new map is built on each call, so a caller changing it does not affect later calls.
        Map<String, Class<?>> strategies = new HashMap<>();
        strategies.put("uuid2", UuidGenerator.class);
        strategies.put("guid", GuidGenerator.class);
        // Both uuid and uuid.hex go to the hex generator, while uuid2 goes to UuidGenerator.
        // Likewise, sequence and enhanced-sequence share SequenceStyleGenerator.
        strategies.put("uuid", UuidHexGenerator.class);//内置
        strategies.put("uuid.hex", UuidHexGenerator.class);
        strategies.put("identity", IdentityGenerator.class);//内置
        strategies.put("select", SelectGenerator.class);//内置
        strategies.put("sequence", SequenceStyleGenerator.class);//内置
        strategies.put("increment", IncrementGenerator.class);//内置
        strategies.put("foreign", ForeignGenerator.class);
        strategies.put("enhanced-sequence", SequenceStyleGenerator.class);
        strategies.put("enhanced-table", TableGenerator.class);//内置
        return strategies;
    }

}
