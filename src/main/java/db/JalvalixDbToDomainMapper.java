package db;

/**
 * The jalvalix rows-to-AirQualityData mapper the DI graph hands the repository; its mapping runs
 * inlined in JalvalixRepository.MapToDomain, which only requires that one was assigned.
 */
public final class JalvalixDbToDomainMapper {
}
